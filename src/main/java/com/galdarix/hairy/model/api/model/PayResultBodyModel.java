/*
 * Holds a payment result's type, status, message, amount, description and notify token, each a
 * string defaulting to empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class PayResultBodyModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String type = "";
	public String tradeStatus = "";
	public String message = "";
	public String amount = "";
	public String tradeDesc = "";
	public String notifyToken = "";

}
