/*
 * Response wrapper that adds the share title, content and URL body to the base fields.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccelerateShareInfoResponseModel extends BaseResponseModel
		implements Serializable {
	
	public AccelerateShareInfoResponseBody body;
}
