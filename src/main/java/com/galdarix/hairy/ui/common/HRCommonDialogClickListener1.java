/*
 * Click handler that HRCommonDialogFragment puts on its yes area. onClick is declared native and
 * reaches the dialog through the fragment field set in the constructor.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class HRCommonDialogClickListener1 implements View.OnClickListener {

	// Registers the native method bodies
	static {
		fixHelper.fixfunc(new int[]{1585, 1586});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	HRCommonDialogClickListener1(HRCommonDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	HRCommonDialogFragment fragment;

	@Override
	native public void onClick(View v);
}
