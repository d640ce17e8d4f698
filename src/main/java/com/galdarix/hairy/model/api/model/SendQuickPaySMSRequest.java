/*
 * Request payload for sending a quick-pay SMS, carrying card, holder, amount, card-bin query and
 * sign fields as strings. None has a default, so any field not set stays null.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class SendQuickPaySMSRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public String bankPhone;
	public String cardNumber;
	public String bankCode;
	public String cardType;
	public String cvv;
	public String expired;
	public String idNumber;
	public String transferAmount;
	public String bankName;
	public String cardHolder;
	public String needQueryCardBin;
	public String bankcardId;
	public String isSign;
	public String smsType;
}
