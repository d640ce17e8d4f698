/*
 * Value holder for a fingerprint, trace id, save time and extra string, all filled once in the
 * constructor; the getters return the fields directly, while a(), b() and c() are native.
 */
package com.brivavia.android.entity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class CachedFingerprint {
    private String fingerPrint;
    private String traceId;
    private long savedAt;
    /**
     * Stored, but no Java getter here returns it.
     */
    private String extra;

    // registers the hotfix bodies of the native members; the branch never runs
    static {
        fixHelper.fixfunc(new int[]{3367, 3368, 3369, 3370});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The argument order is fingerPrint, savedAt, traceId, extra, not the field order, and the
     * three String arguments can be swapped without a compile error.
     */
    public CachedFingerprint(String fingerPrint, long savedAt, String traceId, String extra) {
        this.fingerPrint = fingerPrint;
        this.savedAt = savedAt;
        this.traceId = traceId;
        this.extra = extra;
    }

    public native String a();

    public native long b();

    public native String c();

    public String getFingerPrint() {
        return fingerPrint;
    }

    public long getSavedAt() {
        return savedAt;
    }

    public String getTraceId() {
        return traceId;
    }
}
