package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

 /**
  * Receives the result of HRApi.home_v2, which is requested only when max is not positive. All
  * three callbacks are native.
  */
 class HomeCallback implements OnGetBinListener {
	
	HRPayDialogFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1690, 1691, 1692, 1693});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	HomeCallback(HRPayDialogFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public native void onGet(int code);

	@Override
	public native void onGetFinish(String mBin);

	@Override
	public native void onGetBinError(String errorMsg);

}
