package com.galdarix.hairy.support;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;

/**
 * Shows the raw response as a toast. The error and progress callbacks do nothing.
 */
final class AuthKeyBinListener implements OnGetBinListener {
	YoubeiUtils.GetYoubeiAuthKeyListener listener;
	BaseActivity mthis;
	
	AuthKeyBinListener( YoubeiUtils.GetYoubeiAuthKeyListener listener,BaseActivity mthis ){
		this.mthis = mthis;
		this.listener = listener;
	}
	
	@Override
	public void onGetFinish(String result) {
		THToast.show(mthis,result);
	}

	@Override
	public void onGetBinError(String url) { }

	@Override
	public void onGet(int percent) { }
}
