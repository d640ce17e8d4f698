/*
 * Describes one order's date, amount, type and status as text, all starting as empty strings.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class MaxOrder implements Serializable{
	private static final long serialVersionUID = 1L;

	public String transDate = "";
	public String transAmt = "";
	public String transType = "";
	public String status = "";

}
