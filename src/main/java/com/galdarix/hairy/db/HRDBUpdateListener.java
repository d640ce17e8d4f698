/*
 * Receives schema-upgrade callbacks for the database that HRDBManager opens and registers it with;
 * onUpgrade's body is empty, so no migration steps run here.
 */
package com.galdarix.hairy.db;

import android.database.sqlite.SQLiteDatabase;

import com.framework.sqlite.DBUpdateListener;
import com.j256.ormlite.support.ConnectionSource;

class HRDBUpdateListener implements DBUpdateListener {
	private HRDBManager outer;
	
	HRDBUpdateListener(HRDBManager manager){
		this.outer = manager;
	}
	
	@Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
