package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.datacenter.UserData;
import com.galdarix.hairy.model.LoginResponseModel;
import com.galdarix.hairy.ui.common.GestureEditActivity;
import com.galdarix.hairy.util.HRDefines;

class LoginResultListener implements OnGetBinListener{
	LoginFragment fragment;
	/**
	 * The account submitted with this login call.
	 */
	String account;
	LoginResultListener(LoginFragment fragment, String account) {
		this.fragment = fragment;
		this.account = account;
	}


/**
 * Status 0 keeps the session (UserData.saveLogin). A login without a gesture lock of its own then
 * offers to set one (GestureEditActivity, skippable); LoginFragment.onActivityResult closes the
 * screen and tells the waiting caller when it returns. With a gesture lock the screen closes and
 * the caller is told at once. Any other status shows the backend's message.
 */
@Override
public void onGetFinish(String json) {
	LoginResponseModel response = JsonUtil.fromJson(json, new LoginResponseType(this));
	FragmentActivity activity = fragment.getActivity();
	if (response == null) {
		if (activity != null)
			Util.showTip(activity, "登录失败，请稍后再试", Toast.LENGTH_SHORT);
		return;
	}
	if (response.status != 0 || response.body == null) {
		if (activity != null)
			Util.showTip(activity, response.message, Toast.LENGTH_SHORT);
		return;
	}
	UserData.saveLogin(account, response.body, json);
	// The screen may be gone by the time the reply arrives; the session is kept all the same.
	if (activity == null || activity.isFinishing())
		return;
	if (!HRApplication.getApplication().getLockPatternUtils().savedPatternExists()) {
		Intent intent = new Intent(activity, GestureEditActivity.class);
		intent.putExtra("isVisibleSkip", true);
		fragment.startActivityForResult(intent, HRDefines.Request_gesture_password_edit);
	} else {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		HRLoginStateWrapper.pass();
	}
}

@Override
public void onGet(int statusCode) {
	
}

@Override
public void onGetBinError(String erroMsg) {
	if (fragment.getActivity() != null)
		Util.showTip(fragment.getActivity(), erroMsg, Toast.LENGTH_SHORT);
}

}
