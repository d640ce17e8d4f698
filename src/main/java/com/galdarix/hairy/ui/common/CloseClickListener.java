/*
 * Handles the pay-password dialog's close icon. It tracks where 3, hides the soft keyboard, then
 * dismisses through the getDialog bridge, because mDialog is private.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.framework.util.Util;

class CloseClickListener implements View.OnClickListener {
	CheckPassDialog dialog;
	static {
		fixHelper.fixfunc(new int[]{2404, 2405});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	CloseClickListener(CheckPassDialog dialog) {
		this.dialog = dialog;
	}
	/**
	 * Closes the dialog without a password; the callback is not called.
	 */
	@Override
	public void onClick(View v) {
		CheckPassDialog.callEvent(dialog, 3);
		Util.hideInput(dialog.mthis);
		CheckPassDialog.getDialog(dialog).dismiss();
	}
}
