/*
 * Details of one order: id, paid amount, product name and expiry, and the base and added rates as
 * doubles. It also holds the accelerator count as a long and a list of changes in effective
 * accelerators as UnAcceleratedItem entries.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailsBodyModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String orderId;
	/** 订单实付款 */
	public String orderAmount;
	/** 理财产品名称 */
	public String productName;
	public String productExpiredTime;
	/** 预计年化，加速前 */
	public double productRate;
	/** 加速收益，注意百分比 */	
	public double accelerationRate;
	/** 加速计划人数 */
	public long acceleratorCount;
	/** 有效加速人数变化列表 */
	public ArrayList<UnAcceleratedItem> unAcceleratedList;
}
