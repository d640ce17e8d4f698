package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.framework.util.Preferences;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.util.HRPreferencesHelper;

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
	/**
	 * Signs out: the auth, the gesture lock, the cached user and account status (removeUserAuth)
	 * and the login kept for the web pages go; then the host hears RESULT_OK.
	 */
	@Override
	public void onClick(View v) {
		HRPreferencesHelper.getInstance().removeUserAuth(false);
		HRPreferencesHelper.getInstance().remove(Preferences.LOGIN_USER);
		HRPreferencesHelper.getInstance().remove(HRPreferencesHelper.REAL_NAME);
		HRApplication.isCurrentLogin = false;
		HRApplication.loginResponseJson = null;
		Preferences.LOGINSHOW = false;
		fragment.dismissAllowingStateLoss(Activity.RESULT_OK, null);
	}
}
