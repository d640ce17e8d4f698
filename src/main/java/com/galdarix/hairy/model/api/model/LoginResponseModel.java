/*
 * Adds the login body to BaseResponseModel, instantiated when the response is created.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class LoginResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public LoginBodyModel body = new LoginBodyModel();
}
