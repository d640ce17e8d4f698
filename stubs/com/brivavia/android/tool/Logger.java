/*
 * Stand-in for the device-fingerprint SDK's logger, which is not served (the tree holds a partial
 * copy of the SDK without it): android.util.Log output while debug is on.
 */
package com.brivavia.android.tool;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Fingerprint";

    public static boolean debug;

    private Logger() {
    }

    public static void log(String msg) {
        if (debug) {
            Log.v(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void warn(String msg) {
        if (debug) {
            Log.w(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }
}
