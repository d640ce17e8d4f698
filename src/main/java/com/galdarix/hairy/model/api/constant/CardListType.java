package com.galdarix.hairy.model.api.constant;

/**
 * Which of the user's cards a card list asks for.
 */
public enum CardListType {
	CARD_LIST_TYPE_365("365", "365缴费卡");

	private final String code;
	private final String label;

	CardListType(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getCode() {
		return code;
	}
}
