package com.galdarix.hairy.model.api.type;

/**
 * The platform an account or a payment belongs to: the finance platform (HRY) or the payment
 * platform (KJT).
 */
public enum LoginSource {
	Pay_HRY(1, "星禾金益"),
	Pay_KJT(2, "星禾速付");

	private final int value;
	private final String label;

	LoginSource(int value, String label) {
		this.value = value;
		this.label = label;
	}

	public int getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	/** The platform with this value; HRY for an unknown one. */
	public static LoginSource fromValue(int value) {
		for (LoginSource source : values()) {
			if (source.value == value) {
				return source;
			}
		}
		return Pay_HRY;
	}
}
