/*
 * Bundles fund data: the corp string, the asset, current rate and maximum rate objects, and a rate
 * list. All of them are instantiated at construction, so no member starts null.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFundInforBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public String fundCorp = "";
	public FundAsset fundAsset = new FundAsset();
	public FundRate fundRate = new FundRate();
	public MaxFundRate maxFundRate = new MaxFundRate();
	public List<FundRateList> fundRateList = new ArrayList<FundRateList>();
}
