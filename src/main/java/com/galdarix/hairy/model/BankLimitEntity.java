/*
 * Limit values kept as strings that start empty; extending the base response also gives it status
 * and message.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class BankLimitEntity extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public String singleLimit = "";
	public String dailyLimit = "";
	public String aggregateLimimt = "";
}
