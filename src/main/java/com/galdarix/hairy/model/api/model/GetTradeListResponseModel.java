/*
 * Nests the trade list inside a body object, unlike the Hry trade list response, which holds the
 * list directly.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetTradeListResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public GetTradeListBodyModel body = new GetTradeListBodyModel();
}
