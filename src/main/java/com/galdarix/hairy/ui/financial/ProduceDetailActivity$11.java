/*
 * Passes fragment results to the ProduceDetailActivity kept in this$0 through
 * FragmentResultCallback. The onFragmentResult callback gets the request code, the result code and
 * the returned Intent, and its body is native.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.base.FragmentResultCallback;

class ProduceDetailActivity$11 implements FragmentResultCallback {
	ProduceDetailActivity this$0;

	static {
		fixHelper.fixfunc(new int[]{4674, 4675});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$11(ProduceDetailActivity activity) {

		this.this$0 = activity;
	}

	@Override
	public native void onFragmentResult(int requestCode, int resultCode, Intent data);
}
