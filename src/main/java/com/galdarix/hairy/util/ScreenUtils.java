/*
 * Converts between dp and pixels with the context's display density, and reads the display's width
 * in pixels.
 */
package com.galdarix.hairy.util;

import android.content.Context;

/**
 * Screen width and dp/px conversion for a context's display.
 */
public class ScreenUtils {

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dip(Context context, float px) {
		// Adding 0.5 before the cast rounds to nearest: at density 2, 13 px gives 6.5 + 0.5, so 7
		// dp.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
