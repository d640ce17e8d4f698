/*
 * Three kinds of bill trades, each pairing a server code with a Chinese label; the codes run 1, 2,
 * 6, so they do not follow the ordinals.
 */
package com.galdarix.hairy.model.api.constant;

/**
 * Kinds of trades of the bill.
 */
public enum TradeType {
	Trade_Hry_Trandsfer_In("1", "理财转入"),
	Trade_Financing("2", "理财"),
	Trade_Transfer("6", "转账");

	private final String code;
	private final String label;

	TradeType(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Returns the same string as getCode.
	 */
	public String getValue() {
		return code;
	}

	public String getName() {
		return label;
	}
}
