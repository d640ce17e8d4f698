/*
 * Serializable body for an acceleration action rule. It holds rule, budget and account ids, the
 * acceleration and its maximum as doubles, an action type, start and end times, and a long
 * timeframe. Budget, amounts, balance and workflow status are kept as strings.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccelerateActionInforBodyModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public String accelerationName;

	public String comments;

	public double maxAcceleration;

	public int ruleId;

	public long actionTimeframe;

	public int budgetId;

	public String budget;

	public double acceleration;

	public int actionType;

	public String startTime;

	public String endTime;

	public String maxAmount;

	public String accelerationDay;

	public String balance;

	public String workflowStatus;

	public int accId;

	public String whitelistControl;

}
