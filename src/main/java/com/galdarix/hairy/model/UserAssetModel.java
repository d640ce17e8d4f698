/*
 * Holds four asset figures as doubles, each 0.0 until set; no rounding is applied here.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class UserAssetModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public double totalAsset;
	public double aggregateBenefit;
	public double yesterdayBenefit;
	public double availableBalance;

}
