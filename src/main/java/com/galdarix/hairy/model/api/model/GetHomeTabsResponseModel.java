/*
 * Extends BaseResponseModel with a list of tab entries as its body; the list is an empty ArrayList
 * until entries are added.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHomeTabsResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<GetHomeTabsBodyModel> body = new ArrayList<GetHomeTabsBodyModel>();
}
