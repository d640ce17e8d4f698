package com.galdarix.hairy.model.api.constant;

/**
 * Kinds of fund profit shown in the profit lists; value is the type the server takes.
 */
public enum ProfitType {
	YEAR_PROFIT_RATE("1", "七日年化收益率"),
	WF_PROFIT("2", "万份收益"),
	TOTAL_PROFIT("3", "累计收益"),
	WEEK_PROFIT("4", "近一周收益"),
	MONTH_PROFIT("5", "近一月收益");

	private final String code;
	private final String label;

	ProfitType(String code, String label) {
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
