package com.galdarix.hairy.utils;

/**
 * WeChat application keys, read by HRApplication from the manifest meta-data
 * (weixin_app_id, weixin_app_secret).
 */
public class WindowUtils {

	public static String weixinAppId;

	public static String weixinAppSecret;
}
