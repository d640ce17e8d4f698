/*
 * Body of the product detail reply: login and new-user flags, a coupon support code and the bid.
 * The constructor creates an empty ProduceBid, so bid starts non-null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class ProduceDetailBodyModel implements Serializable {
	
	public boolean newGuest;
	public boolean logined;
	public int supportCoupon;
	public ProduceBid bid;
	
	public ProduceDetailBodyModel() {
		super();
		bid = new ProduceBid();
	}
}
