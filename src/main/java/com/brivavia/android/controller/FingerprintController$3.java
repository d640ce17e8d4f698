/*
 * Subclasses Volley's JsonObjectRequest so that the headers come from a native getHeaders, while
 * the method, URL, JSON body and both listeners pass straight to the parent constructor.
 */
package com.brivavia.android.controller;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

class FingerprintController$3 extends JsonObjectRequest {
    FingerprintController controller;

    // registers the hotfix bodies of the native members; the branch never runs
    static {
        fixHelper.fixfunc(new int[]{1424, 1425});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FingerprintController$3(FingerprintController controller, int method, String url, JSONObject jsonRequest,
            Response.Listener listener, Response.ErrorListener errorListener) {
        // Java requires super to run first, so the controller field is still null while the parent
        // constructor runs, including any overridable method it invokes.
        super(method, url, jsonRequest, listener, errorListener);
        this.controller = controller;
    }

    @Override
    public native Map<String, String> getHeaders() throws AuthFailureError;
}
