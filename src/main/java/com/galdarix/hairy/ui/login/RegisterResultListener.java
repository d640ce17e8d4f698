/*
 * Handles the reply from HRApi.register. A parsed reply with status 0 and a body stores the new
 * auth, the phone as the account and the registration flags. It then marks the user logged in,
 * tells waiting callers and finishes the activity. An unparsed reply, any other status and network
 * errors all go to onGetBinError, which shows the message and may re-enable the send-code link.
 */
package com.galdarix.hairy.ui.login;

import android.text.TextUtils;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.model.RegisterResponseModel;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.HRPreferencesHelper;

/**
 * @ClassName: RegisterResultListener
 */
class RegisterResultListener implements OnGetBinListener {
	RegisterFragment fragment;
	String phone;

	RegisterResultListener(RegisterFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}


@Override
public void onGetFinish(String json) {
	RegisterResponseModel response = JsonUtil.fromJson(json, new RegisterResponseType(this));
	// A reply that fails to parse becomes a fixed retry message; a refusal passes the backend's
	// message down the same error path.
	if (response == null || response.status != 0 || response.body == null) {
		onGetBinError(response == null ? "注册失败，请稍后再试" : response.message);
		return;
	}
	Util.showTip(fragment.getActivity(), "注册成功");
	// The new account is signed in with the auth the reply carries.
	HRPreferencesHelper.getInstance().saveUserAuth(response.body.auth);
	HRPreferencesHelper.getInstance().setAccount(phone);
	// Both the isregister preference and HRDefines.isRegister are set; PromotionCodeDialogFragment
	// clears the preference on any of its clicks.
	HRPreferencesHelper.getInstance().putBoolean("isregister", true);
	HRDefines.isRegister = true;
	HRPreferencesHelper.getInstance().putString("phone", phone);
	// The login state is recorded before pass tells waiting callers, and the activity finishes
	// last.
	HRLoginStateWrapper.login(fragment.getActivity());
	HRPreferencesHelper.getInstance().putBoolean("isloginpop", true);
	HRLoginStateWrapper.pass();
	fragment.getActivity().finish();
}

/**
 * The HTTP code only; the outcome is read from the reply in onGetFinish.
 */
@Override
public void onGet(int statusCode) {
}

@Override
public void onGetBinError(String erroMsg) {
	Util.showTip(fragment.getActivity(), erroMsg);
	// Follows the same rule as RegisterTextWatcher. tvTake is re-evaluated only when the phone
	// text differs from lastPhone, and it is enabled when the phone is non-empty, passes isHandset
	// and no countdown runs. lastPhone itself is not updated here.
	if (RegisterFragment.lastPhoneOf(fragment) == null || !RegisterFragment.lastPhoneOf(fragment).equals(RegisterFragment.phoneField(fragment).getText().toString().trim())) {
		RegisterFragment.takeView(fragment).setEnabled(!(TextUtils.isEmpty(RegisterFragment.phoneField(fragment)
				.getText()) || !StringUtils
					.isHandset(RegisterFragment.phoneField(fragment).getText().toString()))
				&& !RegisterFragment.timeCountOf(fragment).isRunning());
	}
}

}
