package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler that keeps the ExitNameDialogFragment it was created for.
 */
class ExitNameYesClickListener implements View.OnClickListener {
	ExitNameDialogFragment fragment;
	static {
		fixHelper.fixfunc(new int[]{3909, 3910});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	ExitNameYesClickListener(ExitNameDialogFragment dialog) {
		this.fragment = dialog;
	}
	/**
	 * "是": the dialog closes with RESULT_OK, on which the real-name screen gives up and closes.
	 */
	@Override
	public void onClick(View v) {
		fragment.dismissAllowingStateLoss(Activity.RESULT_OK, null);
	}
}
