/*
 * Two withdrawal speeds, each pairing a server code ("0" general, "1" quick) with a Chinese label;
 * getValue returns the code.
 */
package com.galdarix.hairy.model.api.constant;

/**
 * Withdrawal speeds: general (next working day) or quick.
 */
public enum WithdrawType {
	Withdraw_general("0", "普通提现"),
	Withdraw_quick("1", "快速提现");

	private final String code;
	private final String label;

	WithdrawType(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getValue() {
		return code;
	}

	public String getLabel() {
		return label;
	}
}
