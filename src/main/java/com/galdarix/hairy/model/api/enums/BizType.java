/*
 * Two payment kinds whose code equals the constant's name, each with a Chinese label; getCode and
 * getValue return the same string.
 */
package com.galdarix.hairy.model.api.enums;

/**
 * Kinds of payment a verification code is for.
 */
public enum BizType {
	BANKCARD_QUICK_PAY("BANKCARD_QUICK_PAY", "快捷支付"),
	TRANSFER_TO_BANK_CARD("TRANSFER_TO_BANK_CARD", "转账到银行卡");

	private final String code;
	private final String label;

	BizType(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getCode() {
		return code;
	}

	public String getValue() {
		return code;
	}
}
