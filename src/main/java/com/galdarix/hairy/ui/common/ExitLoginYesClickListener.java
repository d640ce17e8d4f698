package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler that keeps the ExitLoginDialogFragment it was created for.
 */
class ExitLoginYesClickListener implements View.OnClickListener {
	ExitLoginDialogFragment fragment;
	static {
		fixHelper.fixfunc(new int[]{3725, 3726});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	ExitLoginYesClickListener(ExitLoginDialogFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public native void onClick(View v);
}
