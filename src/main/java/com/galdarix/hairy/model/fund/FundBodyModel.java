package com.galdarix.hairy.model.fund;

import java.io.Serializable;

/**
 * All fields are strings that start empty. Amounts and shares such as minSubscribeAmount must be
 * parsed before comparing, and Double.parseDouble("") throws NumberFormatException, so test for
 * empty first.
 */
public class FundBodyModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 基金ID
     */
    public String fundId = "";

    /**
     * 基金名称
     */
    public String fundName = "";

    /**
     * 基金代码
     */
    public String fundCode = "";

    /**
     * 每日增长率(日期在前，数据和描述在后)
     */
    public String growth = "";

    public String growthDesc = "";

    /**
     * 风险等级
     */
    public String riskLevel = "";

    /**
     * 配售比例
     */
    public String allotRate = "";

    /** 赎回比例 */
    public String redeemRate = "";

    /**
     * 分红方式
     */
    public String dividendType = "";

    /**
     * 最小申购金额
     */
    public String minSubscribeAmount = "";

    /**
     * 标签
     */
    public String tags = "";

    /**
     * 预计赎回到账时间
     */
    public String refundPace = "";

    /**
     * 预计购买确认到账时间
     */
    public String confirmPace = "";

    /**
     * 大额申购施行日期
     */
    public String createDate = "";

    /**
     * 资讯URL
     */
    public String h5Uri = "";

    /**
     * 基金分类
     */
    public String category = "";

    /**
     * 单笔最大申购金额
     */
    public String maxSubscribeAmount = "";

    /**
     * 单笔最低定投金额
     */
    public String minAppendAmount = "";

    /**
     * 单个用户最低赎回份额
     */
    public String minIndividualRedeemVol = "";

    /**
     * 单个用户最低持有份额
     */
    public String minIndividualHoldVol = "";

    /**
     * 单个用户最低转换份额
     */
    public String minIndividualConvertVol = "";

    /**
     * 基金近1周的数据
     */
    public String navDate = "";

    /**
     * The update dividend enabled
     */
    public String updateDividendEnabled = "";

    /** The purchase record's id when this is a user's fund purchase; 0 otherwise. */
    public long investId;

    /** The title shown for the purchase record. */
    public String bidTitle = "";

    /** A short recommendation text for the fund. */
    public String describe = "";

}
