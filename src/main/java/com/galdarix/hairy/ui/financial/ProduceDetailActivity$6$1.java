/*
 * Implements HRLoginStateWrapper.PassCallback for the click listener ProduceDetailActivity$6 kept
 * in this$1. The onPass callback receives an int pass code and is native, and the activity is
 * reached through this$1.this$0.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;

class ProduceDetailActivity$6$1 implements HRLoginStateWrapper.PassCallback {
	ProduceDetailActivity$6 this$1;

	static {
		fixHelper.fixfunc(new int[]{1894, 1895});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$6$1(ProduceDetailActivity$6 click) {

		this.this$1 = click;
	}

	@Override
	public native void onPass(int passCode);
}
