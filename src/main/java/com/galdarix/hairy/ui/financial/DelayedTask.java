package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.TimerTask;

 /**
  * Scheduled by HRPayDialogFragment on a Timer thread. run is native, so its body is not written
  * in Java.
  */
 class DelayedTask extends TimerTask {
	
	HRPayDialogFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1557, 1558});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	DelayedTask(HRPayDialogFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public native void run();

}
