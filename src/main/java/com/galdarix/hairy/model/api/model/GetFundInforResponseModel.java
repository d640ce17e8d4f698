/*
 * Extends BaseResponseModel with a fund information body that is created when the response object
 * is constructed.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetFundInforResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public GetFundInforBodyModel body = new GetFundInforBodyModel();
	
}
