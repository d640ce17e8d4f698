/*
 * Puts a list of TradeInfo records directly in body with no wrapper object, unlike
 * GetTradeListResponseModel, which nests them.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHryTradeListResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public List<TradeInfo> body = new ArrayList<TradeInfo>();
	

}
