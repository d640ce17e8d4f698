/*
 * An asset summary whose four amounts are kept as strings, all null until set.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FinanceAsset implements Serializable{
	private static final long serialVersionUID = 1L;
	public String total; // 投资总额
	public String totalBenifit; // 累计收益 
	public String yesterdayBenifit; // 昨日收益
	public String lcjBalance; // 利财金
}
