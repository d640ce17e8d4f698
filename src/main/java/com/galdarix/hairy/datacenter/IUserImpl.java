package com.galdarix.hairy.datacenter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.ali.fixHelper;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.idatacenter.ISuccess;
import com.galdarix.hairy.idatacenter.IUser;

public class IUserImpl implements IUser {

	static {
		fixHelper.fixfunc(new int[]{4498, 4499});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * passwd is not final and is not among the values IUserImpl$1 keeps. The reply is handled by
	 * IUserImpl$1: a successful sign-in is kept (UserData.saveLogin) before the listener hears it.
	 */
	@Override
	public void userLogin(final FragmentActivity mthis, final String account, String passwd,
			final ISuccess listener) {
		HRApi.login(mthis, account, passwd, new IUserImpl$1(this, listener, account, mthis));
	}

}
