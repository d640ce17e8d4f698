package com.galdarix.hairy.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Large local backgrounds (the guide pages), decoded at half the memory of ARGB.
 */
public class ImageLoader {

	public static Bitmap loadBitmap(Context context, int resId) {
		return com.galdarix.hairy.util.ImageLoader.decodeResource(context, resId);
	}
}
