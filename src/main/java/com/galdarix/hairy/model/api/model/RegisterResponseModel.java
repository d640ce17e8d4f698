/*
 * Response wrapper holding a RegisterResponseBody; the body is created up front, so it is non-null
 * by default.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class RegisterResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public RegisterResponseBody body = new RegisterResponseBody();
}
