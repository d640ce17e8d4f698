package com.brivavia.android.entity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class FingerprintException extends Exception {
    private String detailMsg;
    private String errorMsg;

    // registers the hotfix bodies of the native members; the branch never runs
    static {
        // Three entries: the two constructors and getErrorMsg.
        fixHelper.fixfunc(new int[]{3894, 3895, 3896});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public FingerprintException(String errorMsg) {
        super(errorMsg);
        this.errorMsg = errorMsg;
    }

    /**
     * errorMsg also becomes the Exception message; detailMsg stays null when the one-argument
     * constructor is used.
     */
    public FingerprintException(String errorMsg, String detailMsg) {
        super(errorMsg);
        this.errorMsg = errorMsg;
        this.detailMsg = detailMsg;
    }

    /**
     * get error message
     * @return error message
     */
    public native String getErrorMsg();
}
