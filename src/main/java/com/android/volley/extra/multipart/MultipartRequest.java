/*
 * Extends VolleyRequest so callers can add named files through addFile before Volley asks
 * getBodyContentType and getBody for the body. Those methods are native, and the Java side keeps a
 * MultipartRequestParams, an HttpEntity and a boolean as instance state.
 */
package com.android.volley.extra.multipart;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.extra.VolleyRequest;
import com.android.volley.extra.VolleyResponse;

import org.apache.http.HttpEntity;

public class MultipartRequest extends VolleyRequest {

	private MultipartRequestParams multipartParams;
	private HttpEntity httpEntity;
	private boolean build;
	static {
		fixHelper.fixfunc(new int[]{1490,1491,1492,1493,1494});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Takes no URL argument; the method and listener go straight to VolleyRequest.
	 */
	public MultipartRequest(int method, Response.Listener<VolleyResponse> listener) {
		super(method, listener);
	}
	public native void addFile(String name, MultipartRequestParams.FileWrapper file);
	@Override
	public native String getBodyContentType();

	@Override
	public native byte[] getBody() throws AuthFailureError;

	private native void buildMultipartParams() throws AuthFailureError;

}
