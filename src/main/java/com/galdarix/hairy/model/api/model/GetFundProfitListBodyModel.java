/*
 * Pairs the benefit and maxBenefit text values with a list of per-entry benefits, which starts as
 * an empty ArrayList.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFundProfitListBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public String benefit = "";
	public String maxBenefit = "";
	public List<BenefitList> benefitList = new ArrayList<BenefitList>();
}
