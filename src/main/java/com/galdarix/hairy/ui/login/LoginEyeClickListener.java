/*
 * Forwards taps on the login screen's eye icon to LoginFragment.toggleEye.
 */
package com.galdarix.hairy.ui.login;

import android.view.View;
import android.view.View.OnClickListener;

class LoginEyeClickListener implements OnClickListener {
	LoginFragment fragment;
	LoginEyeClickListener(LoginFragment fragment)
	{
		this.fragment = fragment;
	}

@Override
public void onClick(View arg0) {
	LoginFragment.toggleEye(fragment);
}

}
