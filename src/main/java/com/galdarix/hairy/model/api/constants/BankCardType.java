package com.galdarix.hairy.model.api.constants;

/**
 * Kinds of bank card, as the server codes them in cardType ("1" debit, "2" credit).
 */
public enum BankCardType {
	Card_Debit("1", "储蓄卡"),
	Card_Credit("2", "信用卡");

	private final String code;
	private final String desc;

	BankCardType(String code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public String getCode() {
		return code;
	}

	/** "储蓄卡" or "信用卡" for a cardType code ("储蓄卡" for an unknown one). */
	public static String getDesc(String code) {
		for (BankCardType type : values()) {
			if (type.code.equals(code)) {
				return type.desc;
			}
		}
		return Card_Debit.desc;
	}
}
