/*
 * Wraps the invest career body in a BaseResponseModel subclass, with the body created up front.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class InvestCareerResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public InvestCareerBodyModel body = new InvestCareerBodyModel();
}
