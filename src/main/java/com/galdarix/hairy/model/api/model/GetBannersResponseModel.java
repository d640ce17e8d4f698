/*
 * Adds to BaseResponseModel a body list of banner entries, which starts as an empty ArrayList
 * rather than null.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBannersResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<GetBannersBodyModel> body = new ArrayList<GetBannersBodyModel>();
}
