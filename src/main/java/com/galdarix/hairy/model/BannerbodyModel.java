package com.galdarix.hairy.model;

/**
 * Not Serializable, unlike most models here, and all fields start null.
 */
public class BannerbodyModel {
	public String id;
	public String imageUrl;
	public String targetUrl;
}
