/*
 * Holds one summary row of an investment list, mostly as strings: amounts, earnings, status,
 * identifiers, repayment date and name. No field has an initializer, so unfilled strings are null.
 * Here interest is a string, while InvestDetailEntity keeps it as a double.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class InvestInfoEntity extends BaseResponseModel implements Serializable {

	public String capital;
	// bidId
	public String bidId;
	// accBenefit
	public String accBenefit;
	// 投资金额
	public String bidAmount;
	// 收益
	public String earning;
	// 投资状态
	public String bidStatus;
	public String availableAmount;
	/**
	 *	订单编号
	 */
	public String orderId;

	public String bidStatusName;
	public String process;// 投资业务流程
	public String bidRecordId;// 投资表id
	public String repaymentDate;// 还款日期
	/**
	 * 每日结算分红（未分红时显示）
	 */
	public String interest;
	/**
	 * 最低可变现期限（天）
	 */
	public int variablePeriod;
	public String bidName;

	public InvestInfoEntity() {
		super();
	}

}
