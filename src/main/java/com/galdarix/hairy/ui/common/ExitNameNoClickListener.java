package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler that keeps the ExitNameDialogFragment it was created for.
 */
class ExitNameNoClickListener implements View.OnClickListener {
	ExitNameDialogFragment fragment;
	static {
		fixHelper.fixfunc(new int[]{3911, 3912});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	ExitNameNoClickListener(ExitNameDialogFragment dialog) {
		this.fragment = dialog;
	}
	/**
	 * "否": the dialog closes and the real-name screen stays (its callback hears RESULT_CANCELED).
	 */
	@Override
	public void onClick(View v) {
		fragment.dismissAllowingStateLoss(Activity.RESULT_CANCELED, null);
	}
}
