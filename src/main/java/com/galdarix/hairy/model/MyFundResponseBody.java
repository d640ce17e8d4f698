/*
 * Summary of a fund account: the pending amount, the previous day's profit, total market value and
 * shares, the date of that value and a risk grade, all as strings.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class MyFundResponseBody implements Serializable {
	//待确认金额
	public String toBeConfirmedAmt;
	
	//昨日收益
	public String dailyProfit;
	
	//理财账户总市值
	public String marketVal;
	
	//市值更新时间
	public String profitDate;
	
	//理财账户总份额
	public String marketValCnt;
	
	//风险类型，默认t0直接赋值在首页左上角（保守型，稳健型，进取型）
	public String riskGrade;
}
