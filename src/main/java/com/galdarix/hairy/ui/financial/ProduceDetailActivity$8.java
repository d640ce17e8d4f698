/*
 * Network callback for ProduceDetailActivity that implements OnGetBinListener with three native
 * methods. The onGetBinError method takes an error string, onGetFinish takes the result string,
 * and onGet takes an int state. ProduceDetailActivity$8$1 holds an instance of this class and
 * names LcjAccountResponseMode as its result type.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

class ProduceDetailActivity$8 implements OnGetBinListener {
	ProduceDetailActivity this$0;

	static {
		fixHelper.fixfunc(new int[]{3235, 3236, 3237, 3238});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$8(ProduceDetailActivity activity) {

		this.this$0 = activity;
	}

	/**
	 * if get message failure
	 * 
	 * */
	@Override
	public native void onGetBinError(String errString);

	/**
	 * if get message success
	 * 
	 * */
	@Override
	public native void onGetFinish(String resultString);

	@Override
	public native void onGet(int state);

}
