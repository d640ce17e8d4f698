/*
 * Holds one member's bid holding with the same fields as MyBidListBodyModel, except that earning
 * here starts null instead of empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class MemberBid implements Serializable{
	private static final long serialVersionUID = 1L;

	public String orderId ="";
	public String bidName ="";
	public String bidStatus ="";
	public String bidStatusName ="";
	public String bidAmount  ="";
	public String availableAmount ="";
	public long bidId = 0;
	public String capital ="";
	public String repaymentDate="";
	public double interest = 0;
	public double accBenefit = 0;
	public String earning;
}
