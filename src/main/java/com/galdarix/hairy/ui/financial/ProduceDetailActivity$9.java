/*
 * Second OnGetBinListener for ProduceDetailActivity, with native error, finish and state
 * callbacks. ProduceDetailActivity$9$1 holds an instance of this class and names
 * ProduceDetailResponseModel, so the results it handles share the type of the activity's hm field.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

class ProduceDetailActivity$9 implements OnGetBinListener {
	ProduceDetailActivity this$0;

	static {
		fixHelper.fixfunc(new int[]{3228, 3229, 3230, 3231});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$9(ProduceDetailActivity activity) {
		
		this.this$0 = activity;
	}

	/**
	 * if get message failure
	 * 
	 * */
	@Override
	public native void onGetBinError(String error);

	/**
	 * if get message success
	 * 
	 * */
	@Override
	public native void onGetFinish(String resultString);

	@Override
	public native void onGet(int state);
}
