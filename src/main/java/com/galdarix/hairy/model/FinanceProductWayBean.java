/*
 * A category group whose subCategories list holds FinanceProductTypeBean entries; the list starts
 * null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.List;

public class FinanceProductWayBean implements Serializable{
	public String id;
	public String categoryName;
	public String description;
	public List<FinanceProductTypeBean> subCategories;
}
