/*
 * Holds the outcome of one VolleyRequest in one of two forms. It is either parsed from a JSON
 * reply, with success, empty and business code, message, time and data fields, or built from a
 * VolleyError. The error form marks itself as an error and keeps the error object and a readable
 * raw text. All getters are native.
 */
package com.android.volley.extra;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolleyResponse {

    private int requestID;

    private int requestSequence;

    private boolean isSuccess;

    private boolean isError;

    private boolean isEmpty;

    private boolean isBackgroundRequest;

    private VolleyError errorObject;

    private String rawData;

    private int businessCode;

    private String businessMessage;

    private String businessTime;

    private Object businessData;

    static {
        fixHelper.fixfunc(new int[]{4481, 4482, 4483, 4484, 4485, 4486, 4487, 4488, 4489, 4490, 4491, 4492, 4493, 4494,
                4495, 4496});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Every field not set by the native parse keeps its Java default: false, 0 or null.
     */
    protected VolleyResponse(String json, VolleyRequest request) {
        parse(json);
    }

    /**
     * Needs both error and request to be non-null, since it calls methods on each.
     */
    protected VolleyResponse(VolleyError error, VolleyRequest request) {
        isError = true;
        isBackgroundRequest = request.isBackgroundMode();
        errorObject = error;
        // A message of "timeout" gives "ERROR[timeout]"; a null message gives "ERROR[null]",
        // because String.format prints null as that text.
        rawData = String.format("ERROR[%s]", error.getMessage());
    }

    private native void parse(String json);

    public native boolean isSuccess();

    public native boolean isError();

    public native int getRequestID();

    public native boolean isBackgroundRequest();

    public native VolleyError getErrorObject();

    public native int getRequestSequence();

    public native boolean isEmpty();

    public native int getBusinessCode();

    public native String getBusinessMessage();

    public native String getBusinessTime();

    public native JSONObject getBusinessData();

    public native JSONArray getBusinessArrayData();

    public native String getRawData();
}
