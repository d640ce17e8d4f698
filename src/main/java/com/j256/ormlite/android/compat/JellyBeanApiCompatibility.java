/*
 * Runs raw queries that can be cancelled through CancellationSignal. createCancellationHook makes
 * a hook that owns a fresh signal. Passing that hook to rawQuery ties the query to the signal, and
 * cancel() on the hook cancels it. A null hook runs a plain query.
 */
package com.j256.ormlite.android.compat;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

/**
 * JellyBean has a special SQLiteDatabase method added and {@link CancellationSignal} support.
 */
public class JellyBeanApiCompatibility extends BasicApiCompatibility {

	@Override
	public Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs, CancellationHook cancellationHook) {
        if (cancellationHook == null) {
        	return db.rawQuery(sql, selectionArgs);
        } else {
        	// The cast assumes the hook came from createCancellationHook here; any other
        	// CancellationHook implementation throws ClassCastException.
        	CancellationSignal cancellationSignal =
        			((JellyBeanCancellationHook) cancellationHook).cancellationSignal;
        	return db.rawQuery(sql, selectionArgs, cancellationSignal);
        }
	}

	@Override
	public CancellationHook createCancellationHook() {
		return new JellyBeanCancellationHook();
	}

	protected static class JellyBeanCancellationHook implements CancellationHook {

		private CancellationSignal cancellationSignal;

		public JellyBeanCancellationHook() {
			// Each hook owns its own signal, so cancelling one hook does not touch queries run
			// with another.
			cancellationSignal = new CancellationSignal();
		}

		@Override
		public void cancel() {
			cancellationSignal.cancel();
		}
	}
}
