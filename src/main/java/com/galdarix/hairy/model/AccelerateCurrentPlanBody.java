/*
 * Current acceleration plan: days, benefit, rate, a banner URL and rule text. overLimit and
 * hasActivity are int flags.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AccelerateCurrentPlanBody implements Serializable {

	public int overLimit;

	public int accDays;
	public double accBenefit;
	public double accRate;

	public String bannerUrl;

	/**
	 * Initialised empty, so a newly built instance has a list to read.
	 */
	public ArrayList<AccelerateCurrentPlanItem> selectedInvest = new ArrayList<AccelerateCurrentPlanItem>();

	public String activityRule;

	public int hasActivity;

	public String actionType;

}
