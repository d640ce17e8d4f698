package com.galdarix.hairy.model.api.constant;

/**
 * What a card number is checked for: binding a quick-pay card or a withdrawal card.
 */
public enum BankCardOperation {
	binding_shortcut("0", "绑定快捷卡"),
	binding_withdraw("1", "绑定提现卡");

	private final String code;
	private final String label;

	BankCardOperation(String code, String label) {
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
