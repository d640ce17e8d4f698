/*
 * Body holding an order id plus its creation, transfer and expected redemption dates, all as
 * strings that stay null when unset.
 */
package com.galdarix.hairy.model.fund;

import java.io.Serializable;

public class FundBackBodyModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 订单生成时间
     */
    public String orderCreatedOn;

    /**
     * 转入老的基金账号时间
     */
    public String transferIntoDate;

    /**
     * 预计赎回日期
     */
    public String expectedConfirmDate;

    /**
     * 老订单号
     */
    public String orderId;
}
