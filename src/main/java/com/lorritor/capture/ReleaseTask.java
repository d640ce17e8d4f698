/*
 * Runnable that holds only a CaptureController; ReleaseDispatch keeps a ReleaseTask as its owner
 * alongside a BaseResponse.
 */
package com.lorritor.capture;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class ReleaseTask implements Runnable {
    CaptureController controller;

    static {
        // binds the native method bodies
        fixHelper.fixfunc(new int[]{4128, 4129});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ReleaseTask(CaptureController controller) {
        this.controller = controller;
    }

    @Override
    public native void run();
}
