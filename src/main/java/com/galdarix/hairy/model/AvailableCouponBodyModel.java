/*
 * Available coupons: an lcj value as a double and the list of coupon items.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AvailableCouponBodyModel implements Serializable{

	public double lcj ;
	public ArrayList<AvailableCouponItemModel> couponList;
}
