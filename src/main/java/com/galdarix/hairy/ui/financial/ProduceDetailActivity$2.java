/*
 * Click listener whose native onClick handles taps on the view it is attached to, with the
 * ProduceDetailActivity kept in this$0 so the handler can reach it.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ProduceDetailActivity$2 implements View.OnClickListener {

	ProduceDetailActivity this$0;

	static {
		fixHelper.fixfunc(new int[]{3453, 3454});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$2(ProduceDetailActivity activity) {

		this.this$0 = activity;
	}

	@Override
	public native void onClick(View v);
}
