/*
 * Extends Volley's Request with its own request ID, a string parameter map, an optional raw
 * payload with its content type, and a background-mode flag. The constructors create the parameter
 * map before any addParam call can reach it, and they store the listener that receives
 * VolleyResponse results. URL building, body encoding, response parsing and delivery are native
 * methods.
 */
package com.android.volley.extra;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class VolleyRequest extends Request {

    private static final String TAG = "http";

    /**
     * Priority levels passed through the three-argument constructor to Request; 1 is the highest
     * and 3 the lowest.
     */
    public static final int LEVEL_HIGH = 1;

    public static final int LEVEL_MEDIUM = 2;

    public static final int LEVEL_LOW = 3;

    /**
     * Read by the VolleyResponse error constructor, so an error response records whether its
     * request ran in background mode.
     */
    private boolean backgroundMode = false;

    private Map<String, String> params;

    private Response.Listener<VolleyResponse> listener;

    /**
     * Holds the URL text; getUrl, nativeUrl and buildQuery are native, so how it is filled is not
     * visible here.
     */
    private String strURL;

    private byte[] payload;

    private String contentType;

    static {
        fixHelper.fixfunc(new int[]{2479, 2480, 2481, 2482, 2483, 2484, 2485, 2486, 2487, 2488, 2489, 2490, 2491, 2492,
                2493, 2494, 2495, 2496});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public native void setPayload(byte[] payload);

    public native boolean isBackgroundMode();

    public native void setBackgroundMode(boolean backgroundMode);

    public native void setContentType(String contentType);

    /**
     * Creates the map here, so the addParam calls made right after construction by the
     * RequestBuilder factories have somewhere to store their values.
     */
    public VolleyRequest(int requestID, Response.Listener<VolleyResponse> listener) {
        super(requestID);
        params = new HashMap<String, String>();
        this.listener = listener;
    }

    /**
     * Same as the two-argument constructor, but also passes a LEVEL_ value to the superclass.
     */
    public VolleyRequest(int requestID, Response.Listener<VolleyResponse> listener, int level) {
        super(requestID, level);
        params = new HashMap<String, String>();
        this.listener = listener;
    }

    /**
     * Two overloads: one adds a single key and value, the other takes a whole map; both feed the
     * map that getParams returns.
     */
    public native void addParam(Map<String, String> params);

    @Override
    public native void deliverError(VolleyError error);

    @Override
    protected native void deliverResponse(Object response);

    protected native void deliverResponse(VolleyResponse response);

    @Override
    protected native Map<String, String> getParams() throws AuthFailureError;

    @Override
    protected native Response<VolleyResponse> parseNetworkResponse(NetworkResponse response);


    public native void addParam(String key, String value);

    @Override
    public native String getBodyContentType();

    @Override
    public native byte[] getBody() throws AuthFailureError;

    public native int getID();

    public native void buildQuery();

    private native String nativeUrl();

    @Override
    public native String getUrl();
}
