/*
 * The same shape as the flat category list, but each entry is a group holding subcategories.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.List;

public class FinanceProductTypeModel2 extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public List<FinanceProductWayBean> body;
}
