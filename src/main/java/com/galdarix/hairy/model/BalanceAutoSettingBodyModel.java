/*
 * Holds one balStatus string for a balance auto-setting body.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class BalanceAutoSettingBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public String balStatus;
}
