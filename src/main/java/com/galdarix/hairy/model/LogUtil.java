package com.galdarix.hairy.model;

import android.util.Log;

/**
 * The app's log lines (tag "Hairy"); debug information only when AppConfig.debug is set.
 */
public class LogUtil {

	private static final String TAG = "Hairy";

	public static void info(String message) {
		if (AppConfig.debug) {
			Log.i(TAG, message);
		}
	}

	public static void e(String message, Throwable throwable) {
		Log.e(TAG, message, throwable);
	}
}
