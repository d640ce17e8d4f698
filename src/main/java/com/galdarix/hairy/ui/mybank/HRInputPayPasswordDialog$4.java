package com.galdarix.hairy.ui.mybank;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

 /**
  * Receives the network callbacks: onGetBinError on failure, onGet with an integer, and
  * onGetFinish with the response JSON.
  */
 class HRInputPayPasswordDialog$4 implements OnGetBinListener {

	HRInputPayPasswordDialog this$0;

	// Registers the native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{4767, 4768, 4769, 4770});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	/**
	 * It holds the dialog so the callbacks can reach its fields.
	 */
	HRInputPayPasswordDialog$4(HRInputPayPasswordDialog dialog){
		 this.this$0 = dialog;
	}

	@Override
	public native void onGetBinError(String err);

	@Override
	public native void onGet(int n);

	@Override
	public native void onGetFinish(String json);
}
