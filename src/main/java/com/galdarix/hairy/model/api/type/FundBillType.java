package com.galdarix.hairy.model.api.type;

/**
 * Kinds of fund bills: in, out, spending, profit; the code is the server's transType and the
 * index the entry's place in the bill menu.
 */
public enum FundBillType {
	FUND_IN("I", 0, "转入"),
	FUND_OUT("O", 1, "转出"),
	FUND_EXPENSE("C", 2, "消费"),
	FUND_PROFIT("P", 3, "收益");

	private final String code;
	private final int index;
	private final String title;

	FundBillType(String code, int index, String title) {
		this.code = code;
		this.index = index;
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	public int getIndex() {
		return index;
	}

	public String getTitle() {
		return title;
	}
}
