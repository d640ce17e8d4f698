package com.galdarix.hairy.ui.login;

import com.framework.net.OnGetBinListener;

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


@Override
public void onGetFinish(String json) {
	
}

@Override
public void onGet(int statusCode) {
	
}

@Override
public void onGetBinError(String erroMsg) {
	
}

}
