/*
 * One row of a fund holdings list: the fund's name and code, its profit and date, market value,
 * and pending amount and count, all as strings.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class MyfundListResponseBody implements Serializable {
	
	//当日收益（累加）
	public String dailyProfit;
	
	//当前市值（包含昨日收益）
	public String marketVal;
	
	//待确认金额
	public String toBeConfirmedAmt;
	
	//待确认次数
	public String toBeConfirmedCnt;

	//理财名称
	public String fundName;
	
	//收益记录日期
	public String profitDate;

	//理财代码
	public String fundCode;
}
