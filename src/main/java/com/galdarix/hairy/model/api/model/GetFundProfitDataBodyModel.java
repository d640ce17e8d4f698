/*
 * Holds a single profit date string, empty until assigned.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetFundProfitDataBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public String profitDate = "";
}
