package com.galdarix.hairy.net;

import com.galdarix.hairy.util.UrlUtil;

/**
 * Addresses handed to H5 and React pages. HOSTNONHTTP is the service host without its scheme
 * ("127.0.0.1:18080" for "http://127.0.0.1:18080"), taken from the environment chosen when this
 * class is first used.
 */
public class APIUrl {

	public static String HOSTNONHTTP = withoutScheme(UrlUtil.getBaseUrl());

	private static String withoutScheme(String url) {
		int i = url.indexOf("://");
		return i < 0 ? url : url.substring(i + 3);
	}
}
