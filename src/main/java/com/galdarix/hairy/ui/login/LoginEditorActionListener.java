/*
 * Starts a login from the password field's keyboard Done action, through the same toLogin as the
 * login button but without the button's double-tap check.
 */
package com.galdarix.hairy.ui.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class LoginEditorActionListener implements OnEditorActionListener {
	LoginFragment fragment;
	LoginEditorActionListener(LoginFragment fragment)
	{
		this.fragment = fragment;
	}


@Override
public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
	// Returning true consumes the Done action; any other action returns false and keeps its
	// default handling.
	if(arg1 == EditorInfo.IME_ACTION_DONE)
	{
		LoginFragment.startLogin(fragment);
		return true;
	}
	return false;
}

}
