package com.galdarix.hairy.model.api;

import android.os.Build;

import com.galdarix.hairy.BuildConfig;

/**
 * Client of the B screens' backend, set up once by HRApplication through init(). userAgent is
 * the User-Agent the web pages are loaded with.
 */
public class ApiClient {

	private static ApiClient instance;

	public String userAgent;

	private ApiClient() {
		userAgent = "Hairy/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; "
				+ Build.MODEL + ")";
	}

	public static synchronized void init() {
		if (instance == null) {
			instance = new ApiClient();
		}
	}

	public static ApiClient getInstance() {
		init();
		return instance;
	}
}
