/*
 * Request parameter bag for SMS verification and related payment steps, extending
 * BaseResquestModel. It has string fields for card and holder details, funds channel and order
 * numbers, transfer amount, fee and account, and trade metadata such as subject, seller, notify
 * URL, pay mode and trade type. A caller sets only the fields a given request uses; the rest stay
 * as empty strings rather than null.
 */
package com.galdarix.hairy.model.api.model;

public class SMSVerifyParamsModel extends BaseResquestModel {
    private static final long serialVersionUID = 1L;
    public String initBizType = "";
    public String bizType = "";
    public String unionAccount = "";
    public String bankPhone = "";
    public String cardHolder = "";
    public String cardNumber = "";
    public String bankCode = "";
    public String bankName = "";
    public String idNumber = "";
    public String cardType = "";
    public String cvv2 = "";
    public String expired = "";
    public String smsCode = "";
    public String fundsChannel = "";
    public String instOrderNo = "";
    /**
     * isSign is the only field with a non-empty default; a request built without setting it still
     * carries "0", while every other unset field is "".
     */
    public String isSign = "0";
    public String payToken = "";
    public String merOrderNo = "";
    public String smsType = "";
    public String transferAmount = "";
    public String amount = "";
    public String fee = "";
    public String transferAccount = "";
    public String transferRemarks = "";
    public String bankcardId = "";
    public String orderNo = "";
    public String orderType = "";
    public String billORderNo = "";
    public String password = "";
    public String subject = "";
    public String sellerId = "";
    public String bizNo = "";
    public String submitTime = "";
    public String outerTradeNo = "";
    public String notifyUrl = "";
    public String memo = "";
    public String payMode = "";//支付模式
    public String tradeTypeCode = "";//业务类型
}
