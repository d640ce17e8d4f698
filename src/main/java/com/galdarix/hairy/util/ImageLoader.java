package com.galdarix.hairy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galdarix.hairy.application.HRApplication;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Pictures of the screens: web images through Universal Image Loader (set up on first use),
 * and large local backgrounds decoded at a smaller size where the screen allows it.
 */
public class ImageLoader {

	private static ImageLoader instance;

	private final Context context;

	private ImageLoader(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	private static com.nostra13.universalimageloader.core.ImageLoader loader(Context context) {
		com.nostra13.universalimageloader.core.ImageLoader loader =
				com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (!loader.isInited() && context != null) {
			loader.init(ImageLoaderConfiguration.createDefault(context));
		}
		return loader;
	}

	/** Shows the picture at uri in imageView. */
	public void displayImage(Uri uri, ImageView imageView) {
		if (uri != null) {
			display(context, uri.toString(), imageView);
		}
	}

	/** Shows the picture at url in imageView. */
	public static void displayImage(String url, ImageView imageView) {
		display(url, imageView);
	}

	public static void display(String url, ImageView imageView) {
		if (imageView != null) {
			display(imageView.getContext(), url, imageView);
		}
	}

	private static void display(Context context, String url, ImageView imageView) {
		if (TextUtils.isEmpty(url) || imageView == null) {
			return;
		}
		loader(context != null ? context : HRApplication.getApplication()).displayImage(url, imageView);
	}

	/** A drawable resource decoded as a bitmap (RGB_565, half the memory of ARGB). */
	public static Bitmap decodeResource(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	public static Drawable loadDrawable(Context context, int resId) {
		Bitmap bitmap = decodeResource(context, resId);
		if (bitmap == null) {
			return context.getResources().getDrawable(resId);
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
