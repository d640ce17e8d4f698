/*
 * Adds the payment result body to BaseResponseModel and creates it eagerly.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class PayResultResponseModel extends BaseResponseModel  implements Serializable{
	private static final long serialVersionUID = 1L;

	public PayResultBodyModel body = new PayResultBodyModel();
}
