/*
 * One fund-flow entry with every value kept as a string; it extends the reply base type, though it
 * also serves as an item in BillModel's list.
 */
package com.galdarix.hairy.model.bill;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

/**
 * 资金流水
 */
public class BillBean extends BaseResponseModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String id;
    public String amount;//金额
    public String tradeDesc;//交易描述
    public String bizProductCode;//交易编码
    public String tradeTime;//交易时间
    public String tradeStatus;//交易状态
    public String tradeType;//进出账
    public String isRefund;//是否退款
}
