/*
 * A response whose body is a BankLimitEntity, so status and message appear at both levels.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class BankLimitEntityModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public BankLimitEntity body;
}
