/*
 * Holds a single profit update date as a string, which is null until set.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class ProfitDateBodyModel implements Serializable {

	/**
	* 收益更新日期
	*/	
	public String profitDate;
}
