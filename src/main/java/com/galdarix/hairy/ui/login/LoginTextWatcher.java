/*
 * Enables the login button only while both the account and the password fields hold text;
 * LoginFragment attaches one instance to both fields.
 */
package com.galdarix.hairy.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LoginTextWatcher implements TextWatcher {
	LoginFragment fragment;
	LoginTextWatcher(LoginFragment fragment)
	{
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
		// Both fields are checked on each edit, so clearing either one disables the button.
		// TextUtils.isEmpty treats only length 0 as empty, so spaces count as text.
		LoginFragment.loginButton(fragment).setEnabled(!(TextUtils.isEmpty(LoginFragment.accountField(fragment).getText()) || TextUtils.isEmpty(LoginFragment.passwordField(fragment).getText())));
	}	

}
