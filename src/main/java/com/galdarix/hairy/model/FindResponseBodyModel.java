/*
 * Holds a list of find entries and a separate totalCount int; nothing here keeps the two in step.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.List;

public class FindResponseBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public List<FindModel> resultList;
	public int totalCount;
	

}
