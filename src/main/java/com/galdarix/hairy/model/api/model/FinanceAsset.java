/*
 * Four finance asset totals kept as strings that start empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class FinanceAsset implements Serializable{
    private static final long serialVersionUID = 1L;
    public String total="";
    public String yesterdayBenifit="";
    public String totalBenifit="";
    public String lcjBalance="";
}
