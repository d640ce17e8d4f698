package com.galdarix.hairy.model.api.type;

/**
 * Ids of the statistics events recorded by the product and fund screens (ToastUtils.trackEvent).
 */
public final class StatEvent {

	/** product detail opened */
	public static final String t0002 = "t0002";
	/** calculator of a product */
	public static final String t0003 = "t0003";
	/** invest button */
	public static final String t0004 = "t0004";
	/** fund transfer in or out */
	public static final String t0008 = "t0008";
	/** product of a list opened */
	public static final String t0015 = "t0015";

	private StatEvent() {
	}
}
