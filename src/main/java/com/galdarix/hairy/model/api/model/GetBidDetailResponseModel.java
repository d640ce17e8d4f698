/*
 * Wraps a single bid record as the body over BaseResponseModel, reusing the bid list item type.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetBidDetailResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public GetBidListBodyModel body = new GetBidListBodyModel();
	
	
}
