/*
 * Response wrapper that adds the charge body's token and order number to the base fields.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccountChargeResponseModel extends BaseResponseModel implements
		Serializable {

	private static final long serialVersionUID = 1L;
	
	public AccountChargeBodyModel body;

}
