/*
 * Holds the weekly rate, the per-million benefit and its date as strings, each empty by default.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class MaxFundRate implements Serializable{
	private static final long serialVersionUID = 1L;

	public String ratePerWeek = "";
	public String benefitPerMillon = "";
	public String benefitDate = "";
}
