package com.galdarix.hairy.model.api.type;

/**
 * The two passwords of an account; the value is the server's passwordType.
 */
public enum PasswordType {
	Password_Login("1", "登录密码"),
	Password_Pay("2", "支付密码");

	private final String value;
	private final String label;

	PasswordType(String value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	/** The password with this value; null for an unknown one. */
	public static PasswordType fromValue(String value) {
		for (PasswordType type : values()) {
			if (type.value.equals(value)) {
				return type;
			}
		}
		return null;
	}
}
