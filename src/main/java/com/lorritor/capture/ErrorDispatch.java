/*
 * Runnable bundling a BaseResponse with its owning PreviewTask, one of three such holders that
 * point back at a PreviewTask.
 */
package com.lorritor.capture;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.lorritor.module.BaseResponse;

class ErrorDispatch implements Runnable {
    BaseResponse response;
    PreviewTask owner;

    static {
        // binds the native method bodies
        fixHelper.fixfunc(new int[]{4277, 4278});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both references are kept as given, not copied, and are not checked for null.
     */
    ErrorDispatch(PreviewTask owner, BaseResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public native void run();
}
