/*
 * Main accelerator page data: the totals and rates noted below, a balance-over-limit flag,
 * invested orders, and two friend lists. One list holds friends who already accelerated and the
 * other holds those who have not.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.List;

public class AcceleratorMainBodyModel implements Serializable {

	// 累计加速收益
	public String totalAccelerationBenefit;

	// 累计加速率
	public double totalAccelerationRate;

	// 今日加速率
	public double todayAccelerationRate;

	//余额超限
	public boolean beyoundLimit;
	
	public List<AccelerateInvestedItem> orders;

	public List<TodayAccelerateFriendItem> acceleratedList;

	public List<TodayAccelerateFriendItem> unAcceleratedList;
	
	
	private static final long serialVersionUID = 1L;

}
