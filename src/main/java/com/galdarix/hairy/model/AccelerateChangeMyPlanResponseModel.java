/*
 * Response wrapper that adds the changed-plan body to the base response fields.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccelerateChangeMyPlanResponseModel extends BaseResponseModel
		implements Serializable {
	public AccelerateChangeMyPlanResponseBody body;
}
