/*
 * Result of changing an acceleration plan: day count, benefit, rate and the selected investment
 * items.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AccelerateChangeMyPlanResponseBody implements Serializable {

	public int accDays;
	public double accBenefit;
	public double accRate;

	public ArrayList<AccelerateCurrentPlanItem> selectedInvest;
}
