package com.galdarix.hairy.model.api.constant;

/**
 * Ids of the statistics events recorded by the screens (ToastUtils.trackEvent).
 */
public final class StatEvent {

	/** buy button of a product */
	public static final String t0005 = "t0005";
	/** a web page shared */
	public static final String t0016 = "t0016";
	/** a web page's share cancelled */
	public static final String t0017 = "t0017";
	/** login button */
	public static final String t0024 = "t0024";
	/** register link of the login screen */
	public static final String t0025 = "t0025";
	/** register button */
	public static final String t0026 = "t0026";

	private StatEvent() {
	}
}
