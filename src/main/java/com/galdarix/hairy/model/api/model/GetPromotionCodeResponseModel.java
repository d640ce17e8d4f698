/*
 * Adds a top-level promoter string beside the body, so that value sits outside the nested share
 * URI list.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetPromotionCodeResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public String promoter = "";
	public GetPromotionCodeBodyModel body = new GetPromotionCodeBodyModel();
}
