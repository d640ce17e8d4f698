package com.galdarix.hairy.ui.login;

import com.framework.net.OnGetBinListener;

class SmsResultListener implements OnGetBinListener{
	RegisterFragment fragment;
	String phone;
	SmsResultListener(RegisterFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}


@Override
public void onGetFinish(String json) {
	// The countdown starts only after the send request finishes; it is null until initView creates
	// it.
	if (RegisterFragment.timeCountOf(fragment) != null) {
		RegisterFragment.timeCountOf(fragment).start();
	}
}

@Override
public void onGet(int statusCode) {

}

@Override
public void onGetBinError(String erroMsg) {

}

}
