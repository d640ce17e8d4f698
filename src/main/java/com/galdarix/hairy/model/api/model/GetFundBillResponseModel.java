/*
 * Pairs BaseResponseModel with a fund bill body that is created eagerly, so body is non-null after
 * construction.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetFundBillResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public GetFundBillBodyModel body = new GetFundBillBodyModel();
}
