/*
 * One benefit entry: a benefit string and its date string, both null until set.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class BenefitList implements Serializable{
	private static final long serialVersionUID = 1L;
	public String benefit;
	public String date;
}
