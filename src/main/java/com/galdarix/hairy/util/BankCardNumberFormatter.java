package com.galdarix.hairy.util;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * A card or phone number field that groups its digits as the user types (see
 * AddSpaceTextWatcher); getNumber() / getCardNumber() give the digits without spaces.
 */
public class BankCardNumberFormatter extends AddSpaceTextWatcher {

	public enum CardNumberType {
		bankCardNumberType,
		mobilePhoneNumberType
	}

	private CardNumberType numberType = CardNumberType.bankCardNumberType;

	public BankCardNumberFormatter(EditText editText, int maxLength) {
		super(editText, maxLength);
	}

	public void setNumberType(CardNumberType type) {
		numberType = type;
		setSpaceType(type == CardNumberType.mobilePhoneNumberType
				? SpaceType.mobilePhoneNumberType : SpaceType.bankCardNumberType);
	}

	public void setType(CardNumberType type) {
		setNumberType(type);
	}

	public void setCardNumberType(CardNumberType type) {
		setNumberType(type);
	}

	/**
	 * Puts number into the field (grouped). False, leaving the field empty, when it is not a
	 * number of the field's type (mobile numbers: 11 digits).
	 */
	public boolean setNumber(String number) {
		String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
		boolean valid = !TextUtils.isEmpty(digits)
				&& (numberType != CardNumberType.mobilePhoneNumberType || digits.length() == 11);
		editText.setText(valid ? digits : "");
		editText.setSelection(editText.getText().length());
		return valid;
	}

	public String getNumber() {
		return getTextNotSpace();
	}

	public String getCardNumber() {
		return getTextNotSpace();
	}
}
