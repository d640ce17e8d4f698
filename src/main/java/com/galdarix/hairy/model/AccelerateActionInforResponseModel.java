/*
 * Response wrapper that adds an acceleration action body to the base response fields.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccelerateActionInforResponseModel extends BaseResponseModel
		implements Serializable {

	private static final long serialVersionUID = 1L;

	public AccelerateActionInforBodyModel body;
}
