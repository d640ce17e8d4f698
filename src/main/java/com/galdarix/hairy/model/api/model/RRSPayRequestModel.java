/*
 * Request payload for a payment: amount, sale org code, card holder and number, bank phone and
 * code, SMS code, id number, bank card id, funds channel and sign flag. No field has a default, so
 * each stays null until set.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class RRSPayRequestModel implements Serializable {
    
    /**
     * Fixed explicit serial id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -5604183697742852046L;
    
    public String payCode;
    public String payName;
    public String amount;
    public String saleOrgCode;
    public String cardHolder;
    public String cardNumber;
    public String bankPhone;
    public String bankCode;
    public String smsCode;
    public String idNumber;
    public String bankcardId;
    public String fundsChannel;
    public String isSign;
}
