package com.galdarix.hairy.ui.life;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdarix.hairy.util.StringUtils;

/**
 * Card number, holder or amount typed: a card number of 16 digits or more has its bank looked
 * up, the fee shows once there is an amount, and confirm is enabled when everything is there.
 */
class CardInputWatcher implements TextWatcher {

	private static final int MIN_CARD_LENGTH = 16;

	private final HRTransferToBankCardFragment fragment;
	private String lookedUp;

	CardInputWatcher(HRTransferToBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (fragment.cardNumberHelper == null || fragment.confirmButton == null) {
			return;
		}
		String number = fragment.cardNumberHelper.getNumber();
		if (number != null && number.length() >= MIN_CARD_LENGTH) {
			if (!number.equals(lookedUp)) {
				lookedUp = number;
				fragment.bankCardInfo = null;
				fragment.loadBankCardInfo(number);
			}
		} else {
			lookedUp = null;
			fragment.bankCardInfo = null;
			fragment.bankNameText.setText("");
		}
		boolean hasAmount = !StringUtils.isEmpty(fragment.moneyEdit.getText().toString());
		fragment.outlayText.setText(hasAmount ? fragment.fee + "元" : "");
		fragment.onCheckedChanged(fragment.agreementCheckBox, fragment.agreementCheckBox.isChecked());
	}
}
