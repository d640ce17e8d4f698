package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

 /**
  * Receives the result of HRApi.getAvailableCoupon. All three callbacks are native and reach the
  * dialog through fragment.
  */
 class CouponCallback implements OnGetBinListener {
	
	HRPayDialogFragment fragment = null;

	static {
		fixHelper.fixfunc(new int[]{1700, 1701, 1702, 1703});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	CouponCallback(HRPayDialogFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public native void onGet(int code);

	@Override
	public native void onGetFinish(String mBin);

	@Override
	public native void onGetBinError(String errorMsg);

}
