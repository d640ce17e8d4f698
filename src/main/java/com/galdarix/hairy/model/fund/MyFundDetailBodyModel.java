/*
 * One user's holding in one fund: its value, daily and total profit, shares, net value and dates,
 * plus its dividend and redemption settings. Every field is a string that starts empty, so codes
 * such as redeemStatus and dividendMethod are compared as text. Amounts such as shareAmt or
 * marketVal must be parsed before any arithmetic, and an empty value must be handled first.
 */
package com.galdarix.hairy.model.fund;

import java.io.Serializable;

public class MyFundDetailBodyModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 基金code
     */
    public String fundCode = "";
    /**
     * 市值
     */
    public String marketVal = "";
    /**
     * 日收益
     */
    public String dailyProfit = "";
    /**
     * 日收益日期
     */
    public String profitDate = "";
    /**
     * 份额，保留两位小数
     */
    public String shareAmt = "";
    /**
     * 待确认
     */
    public String toBeConfirmedAmt = "";
    /**
     * 净值
     */
    public String fundNav = "";
    /**
     * 净值日期
     */
    public String navDate = "";
    /**
     * 累计收益
     */
    public String aggregatedProfit = "";
    /**
     * 购买数据url
     */
    public String h5uri = "";
    /**
     * 分红方式 1-自动转现金，0-自动再投资
     */
    public String dividendMethod = "";
    /**
     * 分红设置修改权限
     */
    public String allowUpdateDividend = "";
    /**
     * 是否允许全部赎回(N-不允许，0-未赎回，1-赎回中，2-交易停牌，3-暂停赎回，4-限制赎回，5-可赎回)
     */
    public String redeemStatus = "";
    /**
     * 最低赎回份额（全部赎回时，表示赎回的下限）
     */
    public String minRedeemShare = "";
    /**
     * 最低持有份额
     */
    public String minHoldShare = "";
    /**
     * 可用份额
     */
    public String availableShare = "";
    /**
     * 分红状态（1-0分红中，1-分红结束)
     */
    public String dividendStatus = "";
}
