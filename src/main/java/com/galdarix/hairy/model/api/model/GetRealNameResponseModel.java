/*
 * Carries a real name body over BaseResponseModel, created at construction with an empty name.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetRealNameResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public GetRealNameBodyModel body = new GetRealNameBodyModel();
}
