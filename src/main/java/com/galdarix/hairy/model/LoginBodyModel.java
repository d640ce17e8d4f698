/*
 * Body of the login reply: binding status, contact fields, token and auth strings, and an upgrade
 * flag. It also holds the account info from getAccountInfo nested in accountInfo, which is null
 * until filled.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class LoginBodyModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public int accountStatus;// 是否绑定手机号 accountStatus=2是绑定,1是未绑定
	// ===========登录接口返回==============
	public String mobile;// 手机号
	public String token;
	public String auth;
	public String bindPhone;
	public String email;
	public String isAccountUpgrading;

	// ===========getAccountInfo接口返回==============
	public GetAccountInfoBodyModel accountInfo;// 用户信息

}
