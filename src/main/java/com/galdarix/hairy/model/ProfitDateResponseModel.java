/*
 * Response wrapper carrying a ProfitDateBodyModel as its body, which is null until set.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class ProfitDateResponseModel extends BaseResponseModel implements Serializable{

	public ProfitDateBodyModel body;
}
