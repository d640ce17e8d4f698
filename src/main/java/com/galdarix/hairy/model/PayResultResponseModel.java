/*
 * Response wrapper for a payment result. getBody returns the PayResultBodyModel as it is, which is
 * null until it is filled.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class PayResultResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public PayResultBodyModel body;

	public PayResultBodyModel getBody() {
		return body;
	}
}
