/*
 * Collects the card and payment details sent to request a quick-pay SMS. Every field is a string
 * that starts null, including transferAmount and flags such as isSign and needQueryCardBin. The
 * sender therefore chooses each value's text form, and any field left unset stays null.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class SendQuickPaySMSRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public String bankPhone;
    public String bankName;
    public String bankCode;
    public String cardHolder;
    public String cvv;
    public String cardNumber;
    public String bankcardId;
    public String expired;
    public String isSign;
    public String cardType;
    public String idNumber;
    public String transferAmount;
    public String smsType;
    public String needQueryCardBin;
    static {
        fixHelper.fixfunc(new int[]{3958, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
