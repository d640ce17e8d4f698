/*
 * Implements Volley's success listener around a FingerprintController reference; both response
 * handlers are native, so storing the controller is the only Java logic.
 */
package com.brivavia.android.controller;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.android.volley.Response;

import org.json.JSONObject;

class FingerprintController$1 implements Response.Listener {
    FingerprintController controller;

    // registers the hotfix bodies of the native members; the branch never runs
    static {
        fixHelper.fixfunc(new int[]{1440, 1441, 1442});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The controller goes into a package-visible field for the native handlers; null is accepted.
     */
    FingerprintController$1(FingerprintController controller) {
        this.controller = controller;
    }

    public native void a(JSONObject response);

    @Override
    public native void onResponse(Object response);
}
