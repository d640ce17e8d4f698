package com.galdarix.hairy.model.api.type;

/**
 * Units of a product term.
 */
public enum DateUnitType {
	Day_Type("1", "天"),
	Month_Type("2", "个月");

	private final String code;
	private final String label;

	DateUnitType(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getCode() {
		return code;
	}

	public String getValue() {
		return code;
	}

	public String getLabel() {
		return label;
	}
}
