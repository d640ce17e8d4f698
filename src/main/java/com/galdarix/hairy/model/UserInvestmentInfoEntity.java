/*
 * Summarizes a user's investments. The totals and flags are strings that start empty, and
 * memberBids starts as an empty ArrayList, so it can be iterated without a null check unless
 * reassigned.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInvestmentInfoEntity extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String accountInvest = "";// 账户总投资
	public String collectEarning = "";// 活期已赚收益
	public String accumulativeEarning = "";//累计赚
	public String isNewGuest = "";//是否是新手
	
	public List<InvestInfoEntity> memberBids = new ArrayList<InvestInfoEntity>();
	
}
