package com.galdarix.hairy.model.api.constants;

/**
 * Which of the user's bank cards a card list shows; the code is the server's query type.
 */
public enum BankCardListArgs {
	ALL("", "全部银行卡"),
	WITHDRAW("1", "提现银行卡"),
	QUICK_PAY("2", "快捷支付银行卡");

	private final String code;
	private final String label;

	BankCardListArgs(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}
}
