package com.galdarix.hairy.ui.life;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdarix.hairy.util.StringUtils;

/**
 * The phone number typed: once it is a whole mobile number its carrier, place and top-up amounts
 * are looked up; until then nothing can be recharged.
 */
class PhoneInputWatcher implements TextWatcher {

	private final HRTelephoneFareRechargeFragment fragment;
	private String lookedUp;

	PhoneInputWatcher(HRTelephoneFareRechargeFragment fragment) {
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
		if (fragment.phoneInputHelper == null || fragment.rechargeButton == null) {
			return;
		}
		String number = fragment.phoneInputHelper.getNumber();
		if (StringUtils.isMobileNumber(number)) {
			if (!number.equals(lookedUp)) {
				lookedUp = number;
				fragment.loadPhoneNumberInfo(number);
			}
		} else {
			lookedUp = null;
			fragment.phoneNumberInfo = null;
			fragment.type = null;
			fragment.addressText.setText("");
			fragment.moneyText.setText("");
			fragment.priceText.setText("");
			fragment.rechargeButton.setEnabled(false);
		}
	}
}
