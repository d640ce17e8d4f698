package com.galdarix.hairy.model.api.constant;

/**
 * Kinds of bank card, as the server codes them in cardType ("1" debit, "2" credit).
 */
public enum BankCardType {
	Card_Debit("1", "储蓄卡"),
	Card_Credit("2", "信用卡");

	private final String code;
	private final String displayName;

	BankCardType(String code, String displayName) {
		this.code = code;
		this.displayName = displayName;
	}

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return displayName;
	}

	/** The kind with this code; a debit card for an unknown code. */
	public static BankCardType fromCode(String code) {
		for (BankCardType type : values()) {
			if (type.code.equals(code)) {
				return type;
			}
		}
		return Card_Debit;
	}

	/** "储蓄卡" or "信用卡" for a cardType code. */
	public static String getName(String code) {
		return fromCode(code).displayName;
	}

	public static String getLabel(String code) {
		return fromCode(code).displayName;
	}
}
