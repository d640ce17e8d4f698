/*
 * Holds a phone charge's money, order number and trade order number as strings that default to
 * empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class PhoneChargeBodyModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String money = "";
	public String orderNo = "";
	public String tradeOrderNo = "";

}
