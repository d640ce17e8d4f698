/*
 * Wraps a context, an optional FingerCallBack and a RequestQueue field, with the request work left
 * to the native a(PartnerRequest). FingerprintManager picks the one-argument constructor when it
 * has no callback, as on refresh or start, and the two-argument one otherwise.
 */
package com.brivavia.android.controller;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.android.volley.RequestQueue;
import com.brivavia.android.entity.PartnerRequest;
import com.brivavia.android.fingerprint.FingerCallBack;

public class FingerprintController {
    /**
     * Neither constructor sets it, so it starts as null.
     */
    private RequestQueue requestQueue;

    private FingerCallBack callBack;

    private Context context;

    // registers the hotfix bodies of the native members; the branch never runs
    static {
        fixHelper.fixfunc(new int[]{1409, 1410, 1411});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Leaves callBack null, for callers with nothing to report to.
     */
    public FingerprintController(Context context) {
        this.context = context;
    }

    public FingerprintController(FingerCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    public native void a(PartnerRequest request);
}
