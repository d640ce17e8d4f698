/*
 * Switch state and lower limit, both strings that start empty, so the switch state is compared as
 * text rather than as a boolean.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class FundInBalanceAutoStatusBodyModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 开关状态
     */
    public String balStatus = "";
    /**
     * 下限
     */
    public String lowLimit = "";

}
