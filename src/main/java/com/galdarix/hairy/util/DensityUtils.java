/*
 * Converts dp to whole pixels with the context's display density; dip2px, dipToPx and dp2px each
 * hand on to dpToPx.
 */
package com.galdarix.hairy.util;

import android.content.Context;

/**
 * Pixels from dp for a context's display.
 */
public class DensityUtils {

	public static int dpToPx(Context context, float dp) {
		// Adds half a pixel away from zero before the cast, so values round to nearest either way:
		// at density 1.5, 3 dp gives 4.5 + 0.5, so 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + (dp < 0 ? -0.5f : 0.5f));
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return dpToPx(context, dp);
	}
}
