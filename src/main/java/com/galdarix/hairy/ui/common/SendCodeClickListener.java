/*
 * Click listener bound to one CodeDialogFragment, with onClick declared native. The fragment's
 * static callSendCode is the package-level way to reach its private sendCode.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class SendCodeClickListener implements View.OnClickListener {
	CodeDialogFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3564, 3565});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	SendCodeClickListener(CodeDialogFragment dialog) {
		this.fragment = dialog;
	}

	@Override
	public native void onClick(View v);
}
