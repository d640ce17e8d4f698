package com.galdarix.hairy.ui.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Backgrounds and images of views; null values are ignored.
 */
public class ViewUtils {

	public static void setBackground(View view, Drawable drawable) {
		if (view != null && drawable != null) {
			view.setBackground(drawable);
		}
	}

	public static void setBackground(View view, Bitmap bitmap) {
		if (view != null && bitmap != null) {
			view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		}
	}

	/** The image of an ImageView; the background of any other view. */
	public static void setDrawable(View view, Drawable drawable) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
		} else if (view != null) {
			view.setBackground(drawable);
		}
	}
}
