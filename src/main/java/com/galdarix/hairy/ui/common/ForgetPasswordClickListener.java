package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler set on forget_password_tv in CheckPassDialog.initView. It keeps that dialog
 * instance.
 */
class ForgetPasswordClickListener implements View.OnClickListener {
	CheckPassDialog dialog;
	static {
		fixHelper.fixfunc(new int[]{2278, 2279});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	ForgetPasswordClickListener(CheckPassDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public native void onClick(View v);
}
