/*
 * One payment kind, gateway payment, whose code equals its name; getCode and getValue both return
 * it.
 */
package com.galdarix.hairy.model.api.type;

/**
 * Kinds of payment.
 */
public enum BizType {
	BANKCARD_GATEWAY_PAY("BANKCARD_GATEWAY_PAY", "网银支付");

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
