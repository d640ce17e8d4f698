/*
 * Card bin lookup result; every field is a string that starts empty, including the bind flags, so
 * those flags are compared as text.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * 卡Bin转化
 *
 */
public class GetBankCardBinBodyModel implements Serializable{
    private static final long serialVersionUID = 1L;

    public String cardType = "";
    public String bankCode = "";
    public String bankName = "";
    public String cardNumber = "";
    public String isBindCash = "";
    public String isBindQuickPay = "";
    public String bankcardId = "";
    public String cardId = "";
}
