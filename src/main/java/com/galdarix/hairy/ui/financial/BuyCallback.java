package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

 /**
  * Receives the result of HRApi.buy. All three callbacks are native and reach the dialog through
  * fragment.
  */
 class BuyCallback implements OnGetBinListener {
	
	HRPayDialogFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1518, 1519, 1520, 1521});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	BuyCallback(HRPayDialogFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public native void onGet(int code);

	@Override
	public native void onGetFinish(String mBin);

	@Override
	public native void onGetBinError(String errorMsg);

}
