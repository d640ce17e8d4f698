/*
 * A money value split into amount, cent and cent factor as numbers, plus a currency string that
 * starts empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class FeeAmount implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 费用
     */
    public double amount;
    /**
     * 货币类型
     */
    public String currency = "";
    /**
     * 货币单位
     */
    public double cent;
    /**
     * 货币系数
     */
    public double centFactor;

}
