/*
 * Holds one order with its list of unaccelerated items, product name, rate and expiry, plus the
 * acceleration rate and accelerator count.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailsBodyModel implements Serializable{

	private static final long serialVersionUID = 1L;

	public ArrayList<UnAcceleratedItem> unAcceleratedList =new ArrayList<UnAcceleratedItem>();
	public String orderId = "";
	/**
	 * Unlike orderId, this has no initializer and stays null until assigned.
	 */
	public String orderAmount;
	public String productName ="";
	public double accelerationRate;
	public long acceleratorCount;
	public String productExpiredTime ="";
	public double productRate;
	
}
