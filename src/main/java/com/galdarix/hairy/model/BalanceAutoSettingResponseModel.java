/*
 * Wraps the base status and message around a balance auto-setting body, which stays null until
 * assigned.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class BalanceAutoSettingResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public BalanceAutoSettingBodyModel body;
}
