/*
 * Response wrapper whose constructor creates an empty ProduceDetailBodyModel, so body and its bid
 * are non-null before any data arrives.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class ProduceDetailResponseModel extends BaseResponseModel implements Serializable {
	
	public ProduceDetailBodyModel body;
	
	public ProduceDetailResponseModel() {
		super();
		body = new ProduceDetailBodyModel();
	}
}
