/*
 * Carries a fund's basic details in public string fields. Every value is text, including amounts,
 * statuses and flags such as updateDividendEnabled, so callers must parse and null-check each one
 * themselves.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class QueryFundSimpleInfoResponseBody implements Serializable {
    public String fundCode;
    public String category;
    public String fundName;
    public String minAppendPurchaseAmt;
    public String riskLevel;
    public String h5Uri;
    public String minRedeemShare;
    public String tags;
    public String createDate;
    public String purchaseStatus;
    public String redeemStatus;
    public String minPurchaseAmt;
    public String dividendType;
    public String minHoldShare;
    public String updateDividendEnabled;
    public String maxPurchaseAmt;
}
