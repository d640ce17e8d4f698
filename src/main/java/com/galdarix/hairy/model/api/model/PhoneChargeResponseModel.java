/*
 * Wraps the phone charge body in BaseResponseModel, created when the response is constructed.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class PhoneChargeResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;

	public PhoneChargeBodyModel body = new PhoneChargeBodyModel();
}
