/*
 * The same three string fields as FundRate, in a separate type, each starting empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class FundRateList implements Serializable{
    private static final long serialVersionUID = 1L;
    public String ratePerWeek="";
    public String benefitPerMillon="";
    public String benefitDate="";
}
