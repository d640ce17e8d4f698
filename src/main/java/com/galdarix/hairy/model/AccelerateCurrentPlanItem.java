package com.galdarix.hairy.model;

import java.io.Serializable;

/**
 * No serialVersionUID, so serialized copies stop matching once the fields change.
 */
public class AccelerateCurrentPlanItem implements Serializable {

	public String bidName;
	public String bidRecordId;

	/**
	 * The recommended product's name, shown by the invite page's plan list: the bid's name.
	 */
	public String getRecommendProdName() {
		return bidName;
	}

}
