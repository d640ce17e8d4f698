/*
 * Response wrapper whose body is a list of accelerated order records.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AccelerateRecordOrderPageResponseModel extends BaseResponseModel
		implements Serializable {
	public ArrayList<AccelerateRecordOrderItem> body;
}
