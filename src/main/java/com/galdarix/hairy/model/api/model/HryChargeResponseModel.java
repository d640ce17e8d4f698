/*
 * Adds the charge order body to BaseResponseModel and constructs it eagerly.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class HryChargeResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public HryChargeBodyModel body = new HryChargeBodyModel();
}
