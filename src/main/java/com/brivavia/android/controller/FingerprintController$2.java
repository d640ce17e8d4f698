/*
 * Implements Volley's error listener for a FingerprintController; the handler is native, and the
 * constructor only records which controller the failure belongs to.
 */
package com.brivavia.android.controller;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class FingerprintController$2 implements Response.ErrorListener {
    FingerprintController controller;

    // registers the hotfix bodies of the native members; the branch never runs
    static {
        fixHelper.fixfunc(new int[]{1450, 1451});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * No null check, so a null controller is stored as is.
     */
    FingerprintController$2(FingerprintController controller) {
        this.controller = controller;
    }

    @Override
    public native void onErrorResponse(VolleyError error);
}
