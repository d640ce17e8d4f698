/*
 * Carries the fund profit list body on top of BaseResponseModel; it is created eagerly, so it is
 * not null after construction.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetFundProfitListResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public GetFundProfitListBodyModel body = new GetFundProfitListBodyModel();
}
