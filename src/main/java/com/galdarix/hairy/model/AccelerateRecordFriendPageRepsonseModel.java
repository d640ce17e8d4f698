package com.galdarix.hairy.model;

import java.util.ArrayList;

public class AccelerateRecordFriendPageRepsonseModel extends BaseResponseModel{

	/**
	 * A plain list with no default; null until set.
	 */
	public ArrayList<AccelerateRecordFriendItem> body;

	/**
	 * The page of friends who accelerated, as the friend record tab reads it.
	 */
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public AccelerateRecordFriendItem[] actBids;

		public AccelerateRecordFriendItem[] getActBids() {
			return actBids;
		}
	}
}
