/*
 * Carries phone number information as the body over BaseResponseModel, instantiated at
 * construction.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class PhoneNumberInfoResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public PhoneNumberInfoBodyModel body = new PhoneNumberInfoBodyModel();
}
