/*
 * Static click throttle shared by all callers; isFastDoubleClick returns true for a call 1 to 499
 * ms after the last accepted one.
 */
package com.galdarix.hairy.util;

public class CheckDoubleClick {

    private static long lastClickTime;

    /**
     * 判断当前点击时间，跟上次点击时间的间隔
     *
     * @return 间隔小于500毫秒时为true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        // Updated only on accepted clicks: calls at t, t+300 and t+600 ms return false, true and
        // false.
        lastClickTime = time;
        return false;
    }
}
