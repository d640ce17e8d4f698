package com.galdarix.hairy.model;

/**
 * Not Serializable, unlike most models here, and all fields start null.
 */
public class BannerbodyModel {
	public String id;
	public String imageUrl;
	public String targetUrl;
	/** The link a tap on the banner follows (handled by BridgePage). */
	public String turnTo;
	/** The banner's picture address. */
	public String pictureUrl;
}
