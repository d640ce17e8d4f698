/*
 * Runnable that carries two Bitmaps and the CaptureController they belong to; CompleteDispatch,
 * ErrorDispatch and ResultDispatch each hold a PreviewTask as their owner.
 */
package com.lorritor.capture;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;

import com.ali.fixHelper;

class PreviewTask implements Runnable {
    Bitmap first;
    Bitmap second;
    CaptureController controller;

    static {
        // binds the native method bodies
        fixHelper.fixfunc(new int[]{4157, 4158});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Argument order is kept: bitmap goes to first, bitmap2 to second.
     */
    PreviewTask(CaptureController controller, Bitmap bitmap, Bitmap bitmap2) {
        this.controller = controller;
        this.first = bitmap;
        this.second = bitmap2;
    }

    @Override
    public native void run();
}
