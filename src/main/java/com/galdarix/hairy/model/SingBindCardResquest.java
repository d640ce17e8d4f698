/*
 * Holds seven card-binding request strings, including smsCode and instOrderNo, all null until the
 * caller fills them.
 */
package com.galdarix.hairy.model;

public class SingBindCardResquest {
    private static final long serialVersionUID = 1L;
    public String instOrderNo;
    public String cardHolder;
    public String cardNumber;
    public String bankPhone;
    public String fundsChannel;
    public String smsCode;
    public String isSign;

}
