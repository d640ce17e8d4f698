/*
 * Wraps a list of TradeInfo records in tradeInfos, which starts as an empty ArrayList.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTradeListBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public List<TradeInfo> tradeInfos = new ArrayList<TradeInfo>();
}
