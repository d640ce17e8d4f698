/*
 * Runnable carrying one Bitmap together with the CaptureController it was created for;
 * FailureDispatch and SuccessDispatch each keep an ImageTask as their owner.
 */
package com.lorritor.capture;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;

import com.ali.fixHelper;

class ImageTask implements Runnable {
    Bitmap image;
    CaptureController controller;

    static {
        // binds the native method bodies
        fixHelper.fixfunc(new int[]{4145, 4146});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The bitmap reference is kept as given, not copied, so the caller must not recycle it early.
     */
    ImageTask(CaptureController controller, Bitmap image) {
        this.image = image;
        this.controller = controller;
    }

    @Override
    public native void run();
}
