package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccelerateRecordResponseModel extends BaseResponseModel implements
		Serializable {

	/**
	 * body has no default; null until set.
	 */
	public AccelerateRecordResponseBody body;
}
