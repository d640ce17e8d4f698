/*
 * Holds a charge order's text fields, including trade numbers, amount, seller identity, submit
 * time and notify URL, each defaulting to empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class HryChargeBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public String outerTradeNo = "";
	public String subject = "";
	public String totalAmount = "";	
	public String sellerId = "";
	public String sellerIdType = "";
	public String bizNo = "";
	public String submitTime = "";
	public String notifyUrl = "";

}
