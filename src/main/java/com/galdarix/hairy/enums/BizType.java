/*
 * Names the purposes an SMS verification code is requested for, each with the code string sent to
 * the server and a readable label.
 */
package com.galdarix.hairy.enums;

/**
 * 验证码业务类型枚举：sendSMS 的 codeType
 */
public enum BizType {
	REGISTER_MOBILE("REGISTER_MOBILE", "注册"),
	SET_MOBILE("SET_MOBILE", "绑定手机"),
	REFIND_LOGIN_SMS("REFIND_LOGIN_SMS", "短信找回登录密码"),
	REFIND_PAYPASSWD("REFIND_PAYPASSWD", "短信找回支付密码"),
	REFIND_LOGIN_EMAIL_APP("REFIND_LOGIN_EMAIL_APP", "邮件找回登录密码"),
	REFIND_SENDEMAIL_APP("REFIND_SENDEMAIL_APP", "邮件找回支付密码");

	private final String code;
	private final String message;

	/**
	 * Each constant's code equals its own name, so name() and getCode() give the same text.
	 */
	private BizType(String code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * The value sent as codeType.
	 */
	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
