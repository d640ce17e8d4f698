package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * One finance gold entry: its amount, what it is for, and when it was given, expires or was
 * used.
 */
public class LcjTradeBodyModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public int rewardsId;
    public String amount = "";
    public String usage = "";
    public String comment = "";
    public String distributeTime = "";
    public String expireTime = "";
    public String useTime = "";
}
