/*
 * Trade record whose fields are all strings defaulting to empty: id, name, time, status, amounts,
 * earning, date, content and display names. Amounts and dates are therefore held as text, not
 * numbers.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class TradeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id = "";
	public String name = "";
	public String time = "";
	public String status = "";
	public String totalAmount = "";
	public String amount = "";
	public String tradeTypeName = "";
	public String earning = "";
	public String date = "";
	public String content = "";
	public String statusName = "";


}
