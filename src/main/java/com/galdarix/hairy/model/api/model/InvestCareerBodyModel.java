/*
 * Holds share text and link fields that default to empty, plus three count and rate strings that
 * have no initializer and start null.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class InvestCareerBodyModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String promotionCode = "";
	public String h5Url = "";
	public String title = "";
	public String content = "";
	public String userName = "";
	public String investCount;
	public String maxInterestRate;
	public String totalDays;
}
