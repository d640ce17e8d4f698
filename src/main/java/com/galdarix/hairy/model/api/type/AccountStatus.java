package com.galdarix.hairy.model.api.type;

/**
 * States of finance gold: usable, expired, used. The value is the category the server takes.
 */
public enum AccountStatus {
	NOT_USED(1, "可使用"),
	OVERDUE(2, "已过期"),
	ALREADY_USED(3, "已使用");

	private final int value;
	private final String label;

	AccountStatus(int value, String label) {
		this.value = value;
		this.label = label;
	}

	public int getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	/** The id of the category (same as getValue()). */
	public int getId() {
		return value;
	}

	/** The title of the category's tab (same as getLabel()). */
	public String getTitle() {
		return label;
	}

	/** The state with this value; NOT_USED for an unknown one. */
	public static AccountStatus fromValue(int value) {
		for (AccountStatus status : values()) {
			if (status.value == value) {
				return status;
			}
		}
		return NOT_USED;
	}
}
