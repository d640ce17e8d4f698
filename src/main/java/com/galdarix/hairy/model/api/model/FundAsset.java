/*
 * Fund earnings for yesterday, for seven days, for the month and in total, plus the share amount,
 * all strings that start empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class FundAsset implements Serializable {
    private static final long serialVersionUID = -5099669622482725373L;
    // 昨日
    public String yesterdayBenifit = "";
    // 7日收益
    public String weekTotalBenift = "";
    // 月收益
    public String monthTotalBenift = "";
    // 总收益
    public String totalBenifit = "";
    // 总金额
    public String fundShare = "";
}
