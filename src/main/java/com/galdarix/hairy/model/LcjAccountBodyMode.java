/*
 * Body of the Lcj account summary: the total balance as a string, counts of unused, expired and
 * used items, and the amount expiring in the next seven days.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class LcjAccountBodyMode implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	* 总额度
	*/
	public String balance;
	/**
	* 未使用的
	*/
	public int unuseCount;
	/**
	* 已过期的
	*/
	public int expiredCount;
	/**
	* 已使用的
	*/
	public int usedCount;
	/**
	* 未来7天过期的总额
	*/
	public String next7DayExpireBalance;
}
