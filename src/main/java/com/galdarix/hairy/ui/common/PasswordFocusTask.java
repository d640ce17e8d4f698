package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.util.Util;

import java.util.TimerTask;

/**
 * Delayed task scheduled from CheckPassDialog.initView. It keeps the dialog it was created for.
 */
class PasswordFocusTask extends TimerTask {
	CheckPassDialog dialog;
	static {
		fixHelper.fixfunc(new int[]{2345, 2346});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	PasswordFocusTask(CheckPassDialog dialog) {
		this.dialog = dialog;
	}
	/**
	 * Runs on the Timer's thread: the keyboard for the password field is opened on the UI thread.
	 */
	@Override
	public void run() {
		dialog.mthis.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (CheckPassDialog.getDialog(dialog).isShowing()) {
					Util.showInput(dialog.password_tv, dialog.mthis);
				}
			}
		});
	}
}
