package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseResponseModel, so every product carries its own status and message.
 */
public class FinanceProductBean extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String bidId = ""; // 融资id
	public String bidTitle = ""; // 理财名称
	public String amount = ""; // 投资总额
	public double availAmount;// 可投资金额
	public String annualizedRate = ""; // 年化率
	public String bidStatus = ""; // 融资状态，例如 已售罄，15:00售罄
	public String progress = ""; // 融资进度%
	public String investPeriod = ""; // 投资期限
	public String maxInvest = ""; // 单笔最高投资
	public String canUseLcj = ""; // 利财金使用模式(AUTO-自动全额)
	public String interestDate = ""; // 起息日
	public String creditTime = ""; // 还款日
	public String endTime = ""; // 投资截止时间
	public String bidTagName = ""; // 标名后缀，例如 封闭期30天、随时查看
	/**
	 * Starts as an empty list, so it is non-null until reassigned.
	 */
	public List<String> bidLabelList = new ArrayList<String>(); // 融资标签列表，文本以空格分开
	public String paymentMethod = "";// 还款方式		 
	public String presale = "";// 如果是预售房类型，预售合同编号不为null
	public String publishTime = "";// 发布时间
	/**
	 * category, categoryValue and collectStatus have no default and start null, unlike the strings
	 * above.
	 */
	public String category; // 标签(新品，NEW)
	public String categoryValue; // 展示的文案
	public int variablePeriod;
	public int initInvest;
	public boolean novice; //新手专享标示，false / true
	public String collectStatus; // 收藏，点关注，null / FOLLOWED
}
