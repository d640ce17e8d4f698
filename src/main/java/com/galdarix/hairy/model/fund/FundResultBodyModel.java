/*
 * Trade result body holding the amount, pay and confirm status, content, expected date, and the
 * old and new dividend methods, as strings that start empty.
 */
package com.galdarix.hairy.model.fund;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易结果Model
 * */
public class FundResultBodyModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String tradeAmount = "";
    public String payStatus = "";
    public String confirmStatus = "";
    public String tradeContent = "";
    public String estimatedDate = "";
    public String originalDividMethod = "";   
    public String dividMethod = "";
    /**
     * Starts as an empty list rather than null, so a reply with no actions can still be iterated.
     */
    public List<FundResultActionModel> actions = new ArrayList<FundResultActionModel>();
}
