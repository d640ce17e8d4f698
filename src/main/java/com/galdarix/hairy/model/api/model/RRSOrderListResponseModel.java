/*
 * Response wrapper around an RRSOrderListBodyModel body, which is created eagerly so it is
 * non-null by default.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class RRSOrderListResponseModel extends BaseResponseModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public RRSOrderListBodyModel body = new RRSOrderListBodyModel();
}
