package com.galdarix.hairy.utils.presenter;

/**
 * A screen waiting for an SMS verification code.
 */
public interface AddBankCardView {

	/** The code read from an incoming message. */
	void setVerificationCode(String code);
}
