package com.galdarix.hairy.ui.login;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;

class SmsResultListener implements OnGetBinListener{
	RegisterFragment fragment;
	String phone;
	SmsResultListener(RegisterFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}


@Override
public void onGetFinish(String json) {
	// The countdown starts only after the code was sent; it is null until initView creates
	// it. A refusal (say, the phone is registered already) shows the backend's message.
	BaseResponseModel response = JsonUtil.fromJson(json, new SmsResponseType(this));
	if (response != null && response.status != 0) {
		Util.showTip(fragment.getActivity(), response.message, Toast.LENGTH_SHORT);
		return;
	}
	if (RegisterFragment.timeCountOf(fragment) != null) {
		RegisterFragment.timeCountOf(fragment).toStart();
	}
}

@Override
public void onGet(int statusCode) {

}

@Override
public void onGetBinError(String erroMsg) {
	Util.showTip(fragment.getActivity(), erroMsg, Toast.LENGTH_SHORT);
}

}
