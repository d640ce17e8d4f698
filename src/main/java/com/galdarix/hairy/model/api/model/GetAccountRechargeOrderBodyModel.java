/*
 * Holds the recharge order number as a string that starts empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * 会员充值orderNo
 *
 */
public class GetAccountRechargeOrderBodyModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String orderNo = "";
}
