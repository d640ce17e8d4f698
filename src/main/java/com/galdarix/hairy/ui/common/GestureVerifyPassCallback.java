package com.galdarix.hairy.ui.common;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.util.Utils;

/**
 * Carries the pattern listener into the login wrapper's pass callback.
 */
class GestureVerifyPassCallback implements HRLoginStateWrapper.PassCallback {

	// Registers the native method bodies
	static {
		fixHelper.fixfunc(new int[]{424, 425});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	GestureVerifyPassCallback(GestureVerifyPatternListener listener) {
		this.listener = listener;
	}
	
	GestureVerifyPatternListener listener;

	/**
	 * The user signed in again after too many wrong patterns: the lock screen is gone, so the
	 * first tab opens, as after a forgotten gesture (GestureVerifyActivity.onActivityResult).
	 */
	@Override
	public void onPass(int code) {
		if (code == FROM_LOGIN_SUCCESS) {
			Utils.toMain(0, false);
		}
	}
}
