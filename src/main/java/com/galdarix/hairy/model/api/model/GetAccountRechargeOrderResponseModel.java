/*
 * Wraps the recharge order body together with the base status and message; body starts as an empty
 * instance.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * 会员充值获取order
 *
 */
public class GetAccountRechargeOrderResponseModel extends BaseResponseModel implements
    Serializable {

    private static final long serialVersionUID = 1L;

    public GetAccountRechargeOrderBodyModel body = new GetAccountRechargeOrderBodyModel();

}
