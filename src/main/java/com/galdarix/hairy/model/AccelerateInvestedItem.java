/*
 * One invested order under acceleration: product id and name, order id, amount as a string, and
 * product and acceleration rates as doubles.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccelerateInvestedItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public int productId;

	public String productName;
	
	public String orderId;

	public String orderAmount;
	
	public double productRate;

	public double accelerationRate;
}
