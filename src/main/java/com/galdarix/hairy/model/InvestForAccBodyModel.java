/*
 * Body of the accelerable-investment reply: the investments that can be accelerated, plus the
 * largest accelerable amount kept as a string.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InvestForAccBodyModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	* 可加速投资列表
	*/	
	public ArrayList<AccItemInfoModel> selectableInvest;
	/**
	* 最多可以投资额度  （即不用筛选，最多可以加速的额度，防止用户误解。取用户所有可用投资里加速额度最大的一笔投资（尚未加速的）对应的可投资额度。单位：元）
	*/
	public String maxAmount;
}
