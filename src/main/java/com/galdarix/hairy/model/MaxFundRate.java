/*
 * Holds one fund's rate figures and the date they refer to, all as strings for display or later
 * parsing.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class MaxFundRate implements Serializable{
	private static final long serialVersionUID = 1L;
	
	//年基准收益率
	public String benefitPerMillon;
	//近七日年化收益
	public String ratePerWeek;
	//数据日期
	public String benefitDate;
}
