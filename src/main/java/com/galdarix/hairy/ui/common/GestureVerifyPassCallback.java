package com.galdarix.hairy.ui.common;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;

/**
 * Carries the pattern listener into the login wrapper's pass callback. The onPass body is native.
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

	@Override
	native public void onPass(int code);
}
