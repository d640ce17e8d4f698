/*
 * The body is created eagerly, so a new response starts with an empty plan body rather than null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccelerateCurrentPlanResponseModel extends BaseResponseModel
		implements Serializable {

	public AccelerateCurrentPlanBody body = new AccelerateCurrentPlanBody();
}
