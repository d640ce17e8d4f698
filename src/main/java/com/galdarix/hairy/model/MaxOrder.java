/*
 * Holds one fund transaction record: its type, status, amount and date, all kept as strings.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class MaxOrder implements Serializable{
	private static final long serialVersionUID = 1L;
	
	//交易类型
	public String transType;
	//状态
	public String status;
	public String transAmt;
	public String transDate;
}
