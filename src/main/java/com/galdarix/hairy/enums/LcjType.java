package com.galdarix.hairy.enums;

/**
 * States of an investment coupon (投资券). The code is the status sent to getTzjDetails and the
 * "type" argument of a coupon list page.
 */
public enum LcjType {
	NOT_USED(1, "可使用"),
	OVERDUE(2, "已过期"),
	ALREADY_USED(3, "已使用");

	private int code;
	private String message;

	private LcjType(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
