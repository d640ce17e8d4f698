/*
 * Response wrapper around a VerifyCodeBodyModel body, created eagerly so it is non-null.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class VerifyCodeResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public VerifyCodeBodyModel body = new VerifyCodeBodyModel();
}
