/*
 * Adds the home hot body, which holds banners and hot bids, to BaseResponseModel and instantiates
 * it at construction.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetHomeHotResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public GetHomeHotBodyModel body = new GetHomeHotBodyModel();
}
