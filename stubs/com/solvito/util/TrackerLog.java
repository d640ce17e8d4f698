/*
 * Stand-in for the auto-tracking SDK's logger, which is not served: android.util.Log.
 */
package com.solvito.util;

import android.util.Log;

public final class TrackerLog {

    private TrackerLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
