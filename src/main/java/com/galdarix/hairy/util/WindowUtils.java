package com.galdarix.hairy.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The size of the main window, read once the main screen exists.
 */
public class WindowUtils {

	public static int screenWidth;
	public static int screenHeight;
	public static float density = 1f;

	public static void init(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
	}
}
