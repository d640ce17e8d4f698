/*
 * Describes one bank card linked for fund payments, with card, bank, limit and binding details
 * kept as strings. Every field except isOpenQpay starts as an empty string, so unset values read
 * as empty rather than null.
 */
package com.galdarix.hairy.model.fund;

import java.io.Serializable;

public class FunBankBodyModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 银行名称
     */
    public String bankName = "";

    /**
     * 是否支持使用快捷支付(y=支持，n=不支持)
     */
    public String isSupportQpay = "";

    /**
     * 单笔限额
     */
    public String singleLimit = "";

    /**
     * 银行缩写代码
     */
    public String bankCode = "";

    /**
     * 卡类别:D=借记卡 C=贷记卡
     */
    public String cardType = "";

    /**
     * 脱敏卡号
     */
    public String cardNo = "";

    /**
     * 银行卡ID
     */
    public String bankCardId = "";

    /**
     * 绑定类型: 快捷=0, 认证支付=10
     */
    public String bindType = "";

    /**
     * Unlike its neighbours, this field has no initializer, so it stays null when no value is set.
     */
    public String isOpenQpay;

    /**
     * 绑卡时间
     */
    public String bindTime = "";

    /**
     * 银行卡号明文
     */
    public String bankCardNo = "";

    /**
     * 银行预留手机号
     */
    public String bankPhone = "";

    /**
     * 明文：预留字段，不需要解析
     */
    public String plaintext = "";

}
