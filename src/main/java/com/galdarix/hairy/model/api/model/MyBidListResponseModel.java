/*
 * Adds a list of member bid entries as the body over BaseResponseModel, beginning as an empty
 * ArrayList.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyBidListResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<MyBidListBodyModel> body = new ArrayList<MyBidListBodyModel>();
}
