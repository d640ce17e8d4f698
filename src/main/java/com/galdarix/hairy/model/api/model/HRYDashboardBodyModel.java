/*
 * Gathers account dashboard figures as strings, a holding quantity, and the member's bid list,
 * which starts empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HRYDashboardBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public String yesterdayEarning = "";
	public String accumulativeEarning = "";
	public String accountAmount = "";//账户余额    
	public String accountRemaining = "";//可用余额
	public String accountLockedAmount = "";//资金锁定 
	public String accountInvest = "";//累计投资	
	public String collectEarning = "";//回收累计收益 

	/**
	 * Numeric, unlike the amount fields above, which are kept as strings; zero until set.
	 */
	public long holdingQuantity = 0;
	public List<MemberBid> memberBids = new ArrayList<MemberBid>();
}
