/*
 * Acceleration summary: order count, total and today's benefit, and today's friend count. It also
 * holds the lists of friend records and order records.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AccelerateRecordResponseBody implements Serializable {

	public int accOrderCount;

	public double totalAccBenefit;
	public double todayAccBenefit;

	public int todayAccFriends;

	public ArrayList<AccelerateRecordFriendItem> accFriends;
	public ArrayList<AccelerateRecordOrderItem> accOrder;
}
