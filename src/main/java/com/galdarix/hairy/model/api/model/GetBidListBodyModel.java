/*
 * Carries one bid's fields and is shared by the bid list, bid detail and home hot bodies. Most
 * text fields default to empty strings, and the numbers default to zero.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetBidListBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public String bidStatus = "";
	public String loanAmount ="";
	public String maxCount = "";
	public String mayCast = "";
	public String minCount = "";
	public String repaymentWay = "";
	public String repaymentWayName = "";
	public String stepCount = "";
	public String title = "";
	public String deployTime = "";
	public long id = 0;
	public String bidDes = "";
	public String bidDetail = "";
	public double interestRate = 0;
	public long borrowingPeriod = 0;
	public long fundRaisingPeriod = 0;
	public long bidType = 0;
	/**
	 * Unlike most fields here, balance, endTime and showDisable have no initializer, so they start
	 * as null, null and false until assigned.
	 */
	public BalanceCheckBodyModel balance;
	public String isDay = "";
	public String endTime;
	public String borrowingPeriodDays = "";
	public boolean showDisable;
	public String useLcj = "";
}
