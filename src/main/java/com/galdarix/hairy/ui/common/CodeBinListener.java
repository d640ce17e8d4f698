/*
 * Receives progress for one CodeDialogFragment: a time value, a finish message or an error text.
 * All three handlers are declared native and hold the fragment passed in.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

class CodeBinListener implements OnGetBinListener {
	CodeDialogFragment fragment;
	static {
		fixHelper.fixfunc(new int[]{3570, 3571, 3572, 3573});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	CodeBinListener(CodeDialogFragment dialog){
		this.fragment = dialog;
	}
	@Override
	public native void onGet(int time);

	@Override
	public native void onGetFinish(String message);

	@Override
	public native void onGetBinError(String errorMsg);
}
