/*
 * Click handler for the sign-out dialog's 否 button. It dismisses with state loss allowed, so a
 * click after the host has saved its state still closes the dialog instead of throwing.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ExitLoginNoClickListener implements View.OnClickListener {
	ExitLoginDialogFragment fragment;
	static {
		fixHelper.fixfunc(new int[]{3747, 3748});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	ExitLoginNoClickListener(ExitLoginDialogFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * Stays signed in: the dialog closes without a result.
	 */
	@Override
	public void onClick(View v) {
		fragment.dismissAllowingStateLoss();
	}
}
