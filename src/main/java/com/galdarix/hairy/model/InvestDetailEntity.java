/*
 * Holds the full detail of one investment as public fields: amounts, progress, status codes with
 * their display names, dates, the repayment plan and compensation settings. Most strings start as
 * empty strings, so a field the server leaves out reads as empty text rather than null.
 * InvestDetailEntityModel carries one of these as its body.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvestDetailEntity extends BaseResponseModel implements Serializable {
	/**
	 * 每日结算分红（未分红时显示）
	 */
	public double interest;
	/**
	 * 最低可变现期限（天）
	 */
	public int variablePeriod;
	/** 投资表id（订单编号）仅二代产品有效,否则为空字符串 */
	public String bidRecordId = "";
	/** 投资总额（元) */
	public String investAmout = "";
	
	/** 投资进度(%) */
	public String investProcess = "";
	/** 投资时间(yyyy-MM-dd) */
	public String investTime = "";
	/**
	 * Invest_Ing投资中 Invest_Full满标,以下3个状态反馈给移动端，都是预期年化收益率>累计收益 。
	 * Invest_FullRepay满标待还款，显示为“待退出”，进入退出页面时reverseAmount>0. Invest_Repay回款中，显示为“退出中”，进入退出页面时从addQuitAccRecord.do接口反馈的quitCode中获取。
	 * Invest_Complete回款结束，显示为“已退出”，reverseAmount：本金*（1-赎回费率）。该状态的赎回订单均无赎回费用扣取 ，
	 * 赎回状态为已到账时，需要扣除赎回费用；再者，赎回支付
	 * 状态失败，也需要扣除赎回费用。（打折方式为：amount*（1-赎回费率）
	 * ）
	 */
	public String bidStatus = "";
	public String bidStatusName = "";// 投资状态描述
	public String repaymentWayName = "";// 还款方式描述
	public String paymentWayName = "";// 支付方式描述

	public String bidAmount = "";// 标的总额
	public String earning = "";// 累计收益(元)
	public String investPeriod = "";// 投资期限描述
	public String dateOfValue = "";// 起息时间
	public String dayLeft = "";// 距离回款天数
	public String accBenefit = "";// 加速收益

	public String bidName = "";// 标的名字

	/**
	 * Each entry is one instalment of the plan. The list starts empty rather than null, so callers
	 * can loop over it before any data is filled.
	 */
	public List<InvestOrderState> repaymentPlan = new ArrayList<InvestOrderState>();

	/**
	 * Unlike most fields here, these two dates and the two compensation strings below have no
	 * initializer, so they stay null until set.
	 */
	public String prepaymentStartDate;
	public String prepaymentPlanDate;

	/** 周期，当前指当期申购多少期，以及第多少期 */
	public String compensationDesc;
	/** 补偿方式(INTERESTS补息 ,MONK补本 ) */
	public String compensationMethod;
	/** 支持赎回比例（0-100，如20%则为20） */
	public int compensationPercent;
	
	public InvestDetailEntity() {
		super();
	}

}
