/*
 * Describes one Lcj entry: time, amount and usage strings defaulting to empty, and a rewardsId int
 * starting at zero.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class LcjItemInfoModel implements Serializable{

	private static final long serialVersionUID = 1L;

	public String distributeTime ="";
	public String comment="";
	public int rewardsId;
	public String usage="";
	public String expireTime ="";
	public String amount ="";
	public String useTime ="";

	
}
