package com.galdarix.hairy.utils;

import android.content.res.Resources;

/**
 * Screen size in pixels, from the system display metrics.
 */
public class DensityUtil {

	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}
}
