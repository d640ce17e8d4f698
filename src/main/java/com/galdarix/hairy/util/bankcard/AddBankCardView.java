package com.galdarix.hairy.util.bankcard;

/**
 * A screen waiting for an SMS verification code.
 */
public interface AddBankCardView {

	/** The code read from an incoming message. */
	void fillCode(String code);
}
