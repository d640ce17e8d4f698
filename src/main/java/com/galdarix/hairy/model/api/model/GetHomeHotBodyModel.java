/*
 * Combines top banners with hot bids, which reuse the bid list item type; both lists start empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHomeHotBodyModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<TopBanner> topBanners = new ArrayList<TopBanner>();
	public List<GetBidListBodyModel> hotBids = new ArrayList<GetBidListBodyModel>();

}
