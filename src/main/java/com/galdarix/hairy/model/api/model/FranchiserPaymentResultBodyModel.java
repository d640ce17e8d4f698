/*
 * Payment result data: the new and source voucher numbers, the amount, the pay channel code and
 * name, and the payee name, all strings that start empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class FranchiserPaymentResultBodyModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 新申请到的凭证号
     */
    public String voucherNo = "";
    /**
     * 原来的凭证号
     */
    public String sourceVoucherNo = "";
    /**
     * 支付金额
     */
    public String amount = "";
    /**
     * 支付渠道
     */
    public String payCode = "";
    /**
     * 支付渠道名称
     */
    public String payName = "";
    /**
     * 收款方的名称
     */
    public String payeeName = "";

}
