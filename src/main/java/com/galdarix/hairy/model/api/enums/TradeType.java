package com.galdarix.hairy.model.api.enums;

/**
 * Kinds of trades a payment result can be for; the code is the server's tradeTypeCode.
 */
public enum TradeType {
	Trade_Hry_Trandsfer_In("1", "理财转入"),
	Trade_Financing("2", "理财"),
	Trade_Resume("3", "消费"),
	Trade_Transfer("6", "转账"),
	Trade_Transfer_Card("7", "转账到卡");

	private final String code;
	private final String name;

	TradeType(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/** The kind with this code, or null. */
	public static TradeType fromCode(String code) {
		for (TradeType type : values()) {
			if (type.code.equals(code)) {
				return type;
			}
		}
		return null;
	}
}
