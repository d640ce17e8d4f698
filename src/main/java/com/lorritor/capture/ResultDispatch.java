/*
 * Runnable bundling a BaseResponse with its owning PreviewTask; both fields are package-private
 * and set only in the constructor.
 */
package com.lorritor.capture;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.lorritor.module.BaseResponse;

class ResultDispatch implements Runnable {
    BaseResponse response;
    PreviewTask owner;

    static {
        // binds the native method bodies
        fixHelper.fixfunc(new int[]{4370, 4371});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Stores both references as given; null is not rejected here.
     */
    ResultDispatch(PreviewTask task, BaseResponse response) {
        this.owner = task;
        this.response = response;
    }

    @Override
    public native void run();
}
