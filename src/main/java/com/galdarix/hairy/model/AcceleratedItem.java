/*
 * One acceleration entry: a long uId, a date string, an int duration, the acceleration rate and
 * the accelerator's name.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AcceleratedItem implements Serializable{

	private static final long serialVersionUID = 1L;
	public long uId;
	public String date;
	public int duration;
	public double accelerationRate;
	public String acceleratorName;
}
