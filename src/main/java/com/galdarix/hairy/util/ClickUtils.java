package com.galdarix.hairy.util;

import android.os.SystemClock;

/**
 * Drops taps that follow the previous one too quickly (double taps on buttons).
 */
public class ClickUtils {

	private static final long MIN_INTERVAL = 800;

	private static long lastClickTime;

	/** True when the previous tap was less than 800 ms ago. */
	public static synchronized boolean isFastClick() {
		long now = SystemClock.elapsedRealtime();
		if (now - lastClickTime < MIN_INTERVAL) {
			return true;
		}
		lastClickTime = now;
		return false;
	}
}
