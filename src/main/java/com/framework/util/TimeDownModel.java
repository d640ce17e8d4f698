package com.framework.util;

/**
 * The time left of a countdown, in seconds, shared by the TimeDown that counts it down and the
 * TimeDownDisplay that shows it.
 */
public class TimeDownModel {

    private long remaining;

    /** The time left is the sum of the parts. */
    public TimeDownModel(int day, int hour, int minute, int second, long seconds) {
        this.remaining = Math.max(0, day * 86400L + hour * 3600L + minute * 60L + second + seconds);
    }

    public synchronized long getRemaining() {
        return remaining;
    }

    /** Takes one second off; false once nothing is left. */
    synchronized boolean tick() {
        if (remaining > 0) {
            remaining--;
        }
        return remaining > 0;
    }
}
