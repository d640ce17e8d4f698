/*
 * Runnable that pairs a BaseResponse with the ImageTask it came from; FailureDispatch has the same
 * shape for the other outcome.
 */
package com.lorritor.capture;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.lorritor.module.BaseResponse;

class SuccessDispatch implements Runnable {
    BaseResponse response;
    ImageTask owner;

    static {
        // binds the native method bodies
        fixHelper.fixfunc(new int[]{4788, 4789});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both references are kept unchanged and are not checked for null.
     */
    SuccessDispatch(ImageTask task, BaseResponse response) {
        this.owner = task;
        this.response = response;
    }

    @Override
    public native void run();
}
