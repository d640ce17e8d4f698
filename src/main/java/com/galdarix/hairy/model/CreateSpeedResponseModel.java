/*
 * A response whose body reuses the GetFundInforBodyModel type alongside the base status and
 * message.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class CreateSpeedResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public GetFundInforBodyModel body;
}
