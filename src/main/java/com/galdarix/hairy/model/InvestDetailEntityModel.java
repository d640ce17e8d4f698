/*
 * Response wrapper whose body carries one InvestDetailEntity; body stays null until it is set.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class InvestDetailEntityModel extends BaseResponseModel implements
		Serializable {

	private static final long serialVersionUID = 1L;
	public InvestDetailEntity body;

	public InvestDetailEntityModel() {
		super();
	}

}
