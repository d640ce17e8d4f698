package com.galdarix.hairy.model.api.constants;

/**
 * Kinds of business a verification code is for.
 */
public enum BizType {
	BIND_KJT_BANK("BIND_KJT_BANK", "绑定银行卡"),
	SET_MOBILE("SET_MOBILE", "绑定手机");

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
