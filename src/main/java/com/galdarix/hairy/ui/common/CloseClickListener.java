package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler set on close_icon in CheckPassDialog.initView. It keeps that dialog instance for
 * the click.
 */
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
	@Override
	public native void onClick(View v);
}
