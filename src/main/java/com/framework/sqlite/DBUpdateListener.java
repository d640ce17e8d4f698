package com.framework.sqlite;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

/**
 * Migrates a LazyDB database when its DBParam version is raised.
 */
public interface DBUpdateListener {

    void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion);
}
