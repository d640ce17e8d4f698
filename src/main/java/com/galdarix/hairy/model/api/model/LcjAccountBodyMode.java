/*
 * Keeps the unused, used and expired counts as ints starting at zero, plus two balance strings
 * defaulting to empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class LcjAccountBodyMode implements Serializable{

	private static final long serialVersionUID = 1L;

	public int unuseCount =0;
	public int usedCount=0;
	public int expiredCount=0;
	public String balance ="";
	public String next7DayExpireBalance ="";
}
