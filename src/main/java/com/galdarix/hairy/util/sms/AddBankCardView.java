package com.galdarix.hairy.util.sms;

/**
 * A screen waiting for an SMS verification code; AddBankCardPresenter hands it the code read
 * from an incoming message under the name the screen implements.
 */
public interface AddBankCardView {

	/** The code from an incoming message. */
	default void fillVerifyCode(String code) {
	}

	/** The code from an incoming message. */
	default void setVerificationCode(String code) {
	}
}
