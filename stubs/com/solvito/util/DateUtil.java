/*
 * Stand-in for the auto-tracking SDK's DateUtil, which is not served: the current time in ms.
 */
package com.solvito.util;

public final class DateUtil {

    private DateUtil() {
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
