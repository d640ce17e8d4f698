/*
 * Purchase fee settings for a fund: the fixed fee and limit, fee ratio and discount as strings,
 * plus a list of fee ranges. The ranges list starts empty rather than null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryFundPurchaseResponseBody implements Serializable {
	//程序 固定 内的费用
	public String fixedFee;
	//程序固定限额， 此限额包含程序固定费用，托管账号默认0.
	public String fixedLimit;
	//直销渠道自定义费率
	public String buyFeeRatio;
	//直销渠道自定义折扣比率
	public String discount;
	//直销渠道分格内折扣方式
	public ArrayList<QueryFundPurchaseResponseRanges> ranges = new ArrayList<QueryFundPurchaseResponseRanges>();

}
