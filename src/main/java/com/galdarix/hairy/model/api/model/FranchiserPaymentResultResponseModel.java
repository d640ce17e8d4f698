/*
 * Wraps the payment result body together with the base status and message; body starts empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * 加价购支付
 *
 */
public class FranchiserPaymentResultResponseModel extends BaseResponseModel implements Serializable{
    private static final long serialVersionUID = 1L;

    public FranchiserPaymentResultBodyModel body = new FranchiserPaymentResultBodyModel();
}
