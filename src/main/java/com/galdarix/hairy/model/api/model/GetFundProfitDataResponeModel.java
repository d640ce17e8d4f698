/*
 * Attaches a profit date body to BaseResponseModel; the body exists from construction and holds an
 * empty date.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetFundProfitDataResponeModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public GetFundProfitDataBodyModel body = new GetFundProfitDataBodyModel();
}
