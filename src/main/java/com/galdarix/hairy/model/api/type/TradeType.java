package com.galdarix.hairy.model.api.type;

/**
 * Kinds of trades of the bill.
 */
public enum TradeType {
	Trade_Hry_Trandsfer_In("1", "理财转入");

	private final String code;
	private final String label;

	TradeType(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getCode() {
		return code;
	}

	public String getValue() {
		return code;
	}

	public String getName() {
		return label;
	}
}
