/*
 * Describes one listed bid for display: its identity, title and labels, amounts, limits, progress
 * and status. Amount types are mixed: availAmount is a double, while amount, maxInvest and
 * initInvest are longs. Rates, dates and periods are strings, so callers must convert them before
 * comparing or doing arithmetic.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.List;

public class RecommendListModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public double availAmount;
    public long bidId;
    public String listingAgency;
    /**
     * bidLabelList starts null, not empty, so guard it before iterating.
     */
    public List<String> bidLabelList;
    public String interestDate;
    public String bidTitle;//项目标题
    public String category;
    public long progress;//投标进度
    public String endTime;//标结束时间
    public String benefitPerMillion;
    public String investPeriod;//投资周期
    public String bidTagName;
    public String annualizedRate;//基准年化利率
    public long amount;//投资项目总金额
    public String collectStatus;//关注状态
    public int variablePeriod;//利率类型：固定利率或变动利率
    public long maxInvest;//个人项目最多可投资多少
    public long initInvest;//首次最小可投金额
    public String paymentDate;
    public String creditTime;
    public String categoryValue;
    public String benefitMaturity;
    public String canUseLcj;
    /**
     * 标状态
     */
    public String bidStatus;
    public boolean novice;
    static {
        fixHelper.fixfunc(new int[]{3078, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
