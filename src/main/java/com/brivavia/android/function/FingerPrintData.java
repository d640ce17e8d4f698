/*
 * Process-wide holder for the latest fingerprint and trace id, reached through getInstance.
 * FingerprintManager calls its native setters and then passes this same shared instance to
 * onSuccess, so every callback receives one object, not its own copy.
 */
package com.brivavia.android.function;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * store fingerprint data
 */

public class FingerPrintData {

    private String fingerPrint;
    private String traceId;

    // registers the hotfix bodies of the native members; the branch never runs
    static {
        fixHelper.fixfunc(new int[]{2942, 2943, 2944, 2945, 2946});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private static class SingletonHolder {

        public static final FingerPrintData INSTANCE = new FingerPrintData();
    }

    /**
     * The constructor is public, so other instances can exist besides the singleton.
     */
    public FingerPrintData() {

    }

    public static FingerPrintData getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public native String getFingerPrint();

    public native void setFingerPrint(String fingerPrint);

    public native String getTraceId();

    public native void setTraceId(String traceId);


}
