/*
 * After the image loader finishes, stretches the bitmap to the full screen width and a fixed 120dp
 * height, then shows it in the activity's img_out_add. Width and height are scaled separately, so
 * the aspect ratio is not kept.
 */
package com.galdarix.hairy.ui.accelerator;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        DisplayMetrics mDisplayMetrics = activity.getResources().getDisplayMetrics();
        int screenW = mDisplayMetrics.widthPixels;
        int heightPixels = mDisplayMetrics.heightPixels;
        float density = mDisplayMetrics.density;


        int width = loadedImage.getWidth();

        // For example, a 1080px screen and a 540px-wide image give scaleW 2.0.
        float scaleW = (float) screenW / width;

        int height = loadedImage.getHeight();


        // The 120dp height in pixels: at density 3.0 this is 360px, so a 180px-high image gets
        // scaleH 2.0.
        float targetH = 120 * density;

        float scaleH = targetH / height;

        // 缩放matrix

        Matrix matrix = new Matrix();

        matrix.postScale(scaleW, scaleH);


        // filter true smooths the result, which comes out about screenW by targetH pixels.
        Bitmap target = Bitmap.createBitmap(loadedImage, 0, 0, width, height, matrix, true);

        activity.img_out_add.setImageBitmap(target);

    }

    public ImageLoadListener(AcceleratorActivity activity) {
        this.activity = activity;
    }

    final AcceleratorActivity activity;
}
