package com.galdarix.hairy.enums;

/**
 * Kinds of money-fund profit history. The code is the benefitType sent to fundQueryBenefit, and
 * code minus one is the row of the kind in the profit list menus.
 */
public enum FundProfitType {
	YEAR_PROFIT_RATE("1", "七日年化收益率"),
	WF_PROFIT("2", "万份收益"),
	TOTAL_PROFIT("3", "累计收益"),
	WEEK_PROFIT("4", "近一周收益"),
	MONTH_PROFIT("5", "近一月收益");

	private String code;
	private String message;

	private FundProfitType(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
