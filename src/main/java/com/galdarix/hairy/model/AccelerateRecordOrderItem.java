/*
 * One accelerated order record: bid record id and name, acceleration rate and expiry date string.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccelerateRecordOrderItem implements Serializable {

	public String bidRecordId;
	public String bidName;
	public double accRate;
	public String expiredDate;
}
