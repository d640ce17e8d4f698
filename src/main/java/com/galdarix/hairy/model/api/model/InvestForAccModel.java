/*
 * Adds the selectable investment body to BaseResponseModel, created at construction.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class InvestForAccModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public InvestForAccBodyModel body =new InvestForAccBodyModel();
}
