/*
 * One product category with id, type, name and description; extending the base response adds
 * status and message.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FinanceProductTypeBean extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String type;
	public String categoryName;
	public String description;
}
