/*
 * Stand-in for the torrenex SDK's LogUtils, which is not served (the tree holds a partial copy
 * without it): debug logging through android.util.Log.
 */
package com.torrenex.sdk.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
