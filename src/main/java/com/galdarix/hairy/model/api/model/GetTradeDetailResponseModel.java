/*
 * Uses a single TradeInfo as the body, the same type that the trade lists hold.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetTradeDetailResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public TradeInfo body = new TradeInfo();
}
