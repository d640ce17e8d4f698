/*
 * Holds ShareUriInfoList entries under uriInfoList, initialized empty so that a new instance
 * yields no entries.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPromotionCodeBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public List<ShareUriInfoList> uriInfoList = new ArrayList<ShareUriInfoList>();

}
