package com.galdarix.hairy.model.api.enums;

/**
 * Where the account of a payment comes from: the finance platform or the payment platform.
 */
public enum LoginSource {
	Pay_HRY("1", "星禾金益"),
	Pay_KJT("2", "星禾速付");

	private final String code;
	private final String label;

	LoginSource(String code, String label) {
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
