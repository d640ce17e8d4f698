/*
 * Result body of a fund purchase or recurring purchase: an operation code and message plus the
 * order time, expected confirm date and order id, all as strings.
 */
package com.galdarix.hairy.model.fund;

import java.io.Serializable;

public class FundBuyBodyModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 操作代码
     */
    public String opCode;

    /**
     * 操作请求提示信息
     */
    public String opMsg;

    /**
     * 定投时(订单生成时间), 购买成功(订单创建时间)
     */
    public String orderCreateTime;

    /**
     * 定投时(预计购买确认到账时间, 购买成功(预计购买)
     */
    public String orderExpectedConfirmDate;

    /**
     * 定投时为0, 购买成功(原老订单号)
     */
    public String orderId;
}
