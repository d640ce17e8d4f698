package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBidListResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty; a new response lists no bids rather than null.
	 */
	public List<GetBidListBodyModel> body = new ArrayList<GetBidListBodyModel>();
}
