package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccelerateRecordResponseModel extends BaseResponseModel implements
		Serializable {

	/**
	 * body has no default; null until set.
	 */
	public AccelerateRecordResponseBody body;

	/**
	 * The first page of accelerated orders, as the friend record tab reads it.
	 */
	public Result result;

	public static class Result implements Serializable {
		public AccelerateRecordOrderItem[] orders;
	}
}
