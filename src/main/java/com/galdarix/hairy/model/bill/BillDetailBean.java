/*
 * Detail body for a single fund-flow entry, with every value kept as a string, the amount
 * included.
 */
package com.galdarix.hairy.model.bill;

import java.io.Serializable;

/**
 * 资金流水详情 body
 */
public class BillDetailBean implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String amount;//交易金额
    public String statusName;//交易状态
    public String isRefund;//是否退款
    public String content;//交易描述
}
