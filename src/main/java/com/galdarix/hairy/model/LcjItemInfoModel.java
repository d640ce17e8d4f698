/*
 * One Lcj detail entry: an int id plus string times, usage text, amount and comment. The amount
 * keeps its sign as text, so callers must parse it to use it as a number.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class LcjItemInfoModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public int rewardsId;

	// 使用时间
	public String useTime;
	// 理财金描述信息,例:投资1000.00伙伴计划
	public String usage;
	// 使用情况,使用、补发或延期时为正，过期为负
	public String amount;
	// 过期时间
	public String expireTime;
	// 获取时间
	public String distributeTime;
	public String comment;

}
