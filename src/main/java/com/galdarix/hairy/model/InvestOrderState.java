/*
 * Holds one instalment of a repayment plan, as used in InvestDetailEntity.repaymentPlan. Each
 * field is a string that starts empty rather than null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class InvestOrderState extends BaseResponseModel implements Serializable {

	/** 期号 */
	public String instalment = "";
	/** 本金 */
	public String principal = "";
	/** 收益 */
	public String earnings = "";
	/** 收益状态 */
	public String status = "";
	/** 回款时间 */
	public String repaymentTime = "";

	public InvestOrderState() {
		super();
	}

}
