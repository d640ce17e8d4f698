/*
 * One page of Lcj detail entries, with totalCount kept apart from the size of resultList.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 理财金明细
 */
public class LcjDetailsBodyModel implements Serializable {

	private static final long serialVersionUID = 1L;
	public ArrayList<LcjItemInfoModel> resultList;
	public int totalCount;

}
