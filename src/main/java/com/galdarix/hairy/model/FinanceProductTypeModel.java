/*
 * A flat list of product categories paired with the base status and message.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.List;

public class FinanceProductTypeModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public List<FinanceProductTypeBean> body;
}
