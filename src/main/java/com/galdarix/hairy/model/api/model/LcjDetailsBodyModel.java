/*
 * Pairs a list of LcjItemInfoModel entries with totalCount; nothing here ties totalCount to
 * resultList's size.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LcjDetailsBodyModel implements Serializable{

	private static final long serialVersionUID = 1L;

	public ArrayList<LcjItemInfoModel> resultList =new ArrayList<LcjItemInfoModel>();
	public int totalCount=0;
}
