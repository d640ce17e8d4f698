/*
 * Serializable account item holding a bid's id, name, status, amounts, order and repayment date.
 * Amounts are kept as strings, while earn and interest are doubles and earned and flag are ints.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccItemInfoModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public String availableAmount;
	public String bidAmount;
	public int bidId;
	public String bidRecordId;
	public String bidStatus;
	public String bidName;
	public double earn;
	public String orderId;
	public String repaymentDate;
	public double interest;
	public String capital;
	public String statusName;

	public int earned;

	public int flag;

}
