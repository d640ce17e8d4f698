/*
 * Wraps a QuickPaySMSBodyModel as the body of a BaseResponseModel; the body is created eagerly, so
 * it starts non-null.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class QuickPaySMSResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public QuickPaySMSBodyModel body = new QuickPaySMSBodyModel();
}
