/*
 * Fragment result callback nested two levels inside the click listener ProduceDetailActivity$6.
 * The field this$2 leads to the login pass callback, and this$2.this$1.this$0 reaches the
 * activity. The onFragmentResult method is native.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.base.FragmentResultCallback;

class ProduceDetailActivity$6$1$1 implements FragmentResultCallback {
	ProduceDetailActivity$6$1 this$2;

	static {
		fixHelper.fixfunc(new int[]{2652, 2653});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$6$1$1(ProduceDetailActivity$6$1 passCallback) {

		this.this$2 = passCallback;
	}

	@Override
	public native void onFragmentResult(int requestCode, int resultCode, Intent data);
}
