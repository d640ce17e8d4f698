/*
 * Holds account security details as strings. Token, auth, bindPhone and bindEmail start empty, but
 * realName starts null, so of these five only realName needs a null check.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class SafeCenterEntity extends BaseResponseModel implements
		Serializable {
	private static final long serialVersionUID = 1L;
	public String token = "";// 用户token
	public String auth = "";// 用户签名
	public String bindPhone = "";// 用户绑定手机
	public String bindEmail = "";// 用户绑定邮箱
	public String realName; // 实名信息
}
