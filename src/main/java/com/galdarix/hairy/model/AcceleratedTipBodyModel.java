/*
 * Tip data: acceleration rate, expiry date string, and an action type kept as a string.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AcceleratedTipBodyModel implements Serializable{

	public double accelerateRate;
	public String expiredDate;
	public String actionType;
}
