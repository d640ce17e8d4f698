/*
 * Groups fund bill totals as strings with a nested maxOrder record and a list of fundOrders. Both
 * are created up front, so neither starts null.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFundBillBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public String avgAmt = "";
	public String orderName = "";
	public String totalAmt = "";
	public String totalBenifit = "";
	public MaxOrder maxOrder = new MaxOrder();
	public List<FundOrder> fundOrders = new ArrayList<FundOrder>();
}
