/*
 * Forwards taps on the registration screen's eye icon to RegisterFragment.toggleEye, which
 * switches the password field's mode and icon together.
 */
package com.galdarix.hairy.ui.login;

import android.view.View;
import android.view.View.OnClickListener;

class RegisterEyeClickListener implements OnClickListener {

	RegisterFragment fragment;
	RegisterEyeClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}
@Override
public void onClick(View arg0) {
	RegisterFragment.toggleEye(fragment);
}

}
