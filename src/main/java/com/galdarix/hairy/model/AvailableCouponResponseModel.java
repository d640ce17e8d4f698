/*
 * A response that pairs the base status and message with a coupon body, which starts non-null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AvailableCouponResponseModel extends BaseResponseModel implements Serializable{
	public AvailableCouponBodyModel body = new AvailableCouponBodyModel();
}
