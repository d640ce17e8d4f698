/*
 * Stand-in for the HotVision recognition SDK's ImageBuffer, which is not served. The native SDK
 * converts the picture into the given pixel format; this one keeps an RGB_565 copy of the bitmap
 * (what android.media.FaceDetector reads) and the requested format.
 */
package com.hotvision.utility;

import android.graphics.Bitmap;

public class ImageBuffer {

    /** YUV 4:2:0 planar. */
    public static final int HVII_I420 = 1;

    private Bitmap bitmap;
    private final int format;

    private ImageBuffer(Bitmap bitmap, int format) {
        this.bitmap = bitmap;
        this.format = format;
    }

    public static ImageBuffer FromBitmap(Bitmap bitmap, int format) {
        if (bitmap == null) {
            return null;
        }
        // FaceDetector needs RGB_565 and an even width.
        int width = bitmap.getWidth() & ~1;
        Bitmap copy = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.RGB_565);
        new android.graphics.Canvas(copy).drawBitmap(bitmap, 0, 0, null);
        return new ImageBuffer(copy, format);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void Release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
