package com.galdarix.hairy.model;

import com.framework.util.Preferences;

/**
 * Settings of the web pages the app opens. debugMode comes from the manifest meta-data
 * "debug_mode" (HRApplication.loadMetaData); init derives the rest from it and from the web
 * address in Preferences.WAPAPI, which follows the chosen environment.
 */
public class AppConfig {

	public static boolean debugMode = false;

	public static boolean debug = false;

	/** Base address of the web pages (help, terms, product pages). */
	public static String WEB_BASE_URL = Preferences.WAPAPI;
	public static String WEB_URL = Preferences.WAPAPI;
	public static String BASE_URL = Preferences.WAPAPI;

	public static String webBaseUrl = WEB_BASE_URL;
	/** Scheme and host of webBaseUrl, without a path. */
	public static String webHost = hostOf(WEB_BASE_URL);

	public static void init() {
		debug = debugMode;
		WEB_BASE_URL = Preferences.WAPAPI;
		WEB_URL = Preferences.WAPAPI;
		BASE_URL = Preferences.WAPAPI;
		webBaseUrl = WEB_BASE_URL;
		webHost = hostOf(WEB_BASE_URL);
	}

	private static String hostOf(String url) {
		if (url == null) {
			return null;
		}
		int start = url.indexOf("://");
		int slash = url.indexOf('/', start < 0 ? 0 : start + 3);
		return slash < 0 ? url : url.substring(0, slash);
	}
}
