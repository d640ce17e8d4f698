/*
 * Recomputes the register screen's button and send-code link after each edit of the phone, code or
 * password field.
 */
package com.galdarix.hairy.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.framework.util.StringUtils;

class RegisterTextWatcher implements TextWatcher {
	RegisterFragment fragment;

	RegisterTextWatcher(RegisterFragment fragment) {
		this.fragment = fragment;
	}

@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {

}

@Override
public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {

}

@Override
public void afterTextChanged(Editable arg0) {
	// Suppose all three fields are filled and the phone is edited last: that edit differs from
	// lastPhone, so the button stays disabled. The next edit to the code or password finds the
	// phone unchanged and enables it.
	boolean isBtnEnabled = !(TextUtils.isEmpty(RegisterFragment.phoneField(fragment).getText())	|| TextUtils.isEmpty(RegisterFragment.codeField(fragment).getText()) || TextUtils.isEmpty(RegisterFragment.passwordField(fragment).getText()));
	// The phone is compared after trim(), so leading or trailing spaces alone do not count as a
	// change.
	if (RegisterFragment.lastPhoneOf(fragment) == null || !RegisterFragment.lastPhoneOf(fragment).equals(RegisterFragment.phoneField(fragment).getText().toString().trim())) {
		isBtnEnabled = false; // 手机号码变化时，按钮必须禁止点击
		RegisterFragment.setLastPhone(fragment, RegisterFragment.phoneField(fragment).getText().toString().trim()); // 保存上次的手机号码
		// tvTake is recomputed only on a phone change: enabled when the phone is non-empty,
		// accepted by isHandset and no countdown is running. isHandset sees the untrimmed text
		// here.
		RegisterFragment.takeView(fragment).setEnabled(!(TextUtils.isEmpty(RegisterFragment.phoneField(fragment).getText()) || !StringUtils.isHandset(RegisterFragment.phoneField(fragment).getText().toString()))&& !RegisterFragment.timeCountOf(fragment).isRunning());
	}
	RegisterFragment.registerButton(fragment).setEnabled(isBtnEnabled);
}

}
