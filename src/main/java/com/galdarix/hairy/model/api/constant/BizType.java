/*
 * Names the kinds of business a verification code or payment is for; each constant pairs the code
 * sent to the server with a Chinese label.
 */
package com.galdarix.hairy.model.api.constant;

/**
 * Kinds of business a verification code or a payment is for.
 */
public enum BizType {
	/**
	 * Only this constant's name differs from its code, so valueOf("RECHARGE") throws.
	 */
	BIZ_TYPE_RECHARGE("RECHARGE", "充值"),
	BANKCARD_QUICK_PAY("BANKCARD_QUICK_PAY", "快捷支付"),
	BANKCARD_GATEWAY_PAY("BANKCARD_GATEWAY_PAY", "网银支付"),
	BIND_KJT_BANK("BIND_KJT_BANK", "绑定银行卡"),
	ACCOUNT_BALANCE_PAY("ACCOUNT_BALANCE_PAY", "余额支付"),
	TRANSFER_TO_ACCOUNT("TRANSFER_TO_ACCOUNT", "转账到账户"),
	TRANSFER_TO_BANK_CARD("TRANSFER_TO_BANK_CARD", "转账到银行卡"),
	REGISTER_MOBILE("REGISTER_MOBILE", "注册"),
	ACTIVE_MOBILE("ACTIVE_MOBILE", "激活账户");

	private final String code;
	private final String label;

	BizType(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Same code as getCode.
	 */
	public String getValue() {
		return code;
	}
}
