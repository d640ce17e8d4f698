package com.galdarix.hairy.model.api.constant;

/**
 * States of the user's investments, as the tabs of "my investments" show them; the status is
 * the server's bidStatus.
 */
public enum BidStatusType {
	TBZ("TBZ", "投标中"),
	HKZ("HKZ", "还款中"),
	YJQ("YJQ", "已结清");

	private final String code;
	private final String title;

	BidStatusType(String code, String title) {
		this.code = code;
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	public String getStatus() {
		return code;
	}

	public String getTitle() {
		return title;
	}
}
