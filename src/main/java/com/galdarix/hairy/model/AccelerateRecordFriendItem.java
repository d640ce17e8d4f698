/*
 * One friend acceleration record: the friend's name, a date string and the benefit as a double.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccelerateRecordFriendItem implements Serializable {

	public String friendName;

	public String accDate;

	public double accBenefit;
}
