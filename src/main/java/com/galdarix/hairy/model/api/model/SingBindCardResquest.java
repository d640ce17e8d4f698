/*
 * Request extending BaseResquestModel with funds channel, order number, card, phone, SMS code and
 * sign flag fields. All are strings left null until set.
 */
package com.galdarix.hairy.model.api.model;

public class SingBindCardResquest extends BaseResquestModel {
	private static final long serialVersionUID = 1L;
	public String fundsChannel;
	public String instOrderNo;
	public String bankPhone;
	public String cardNumber;
	public String cardHolder;
	public String smsCode;
	public String isSign;
}
