/*
 * Click listener for ProduceDetailActivity. ProduceDetailActivity$6$1 stores an instance of this
 * class as this$1, so that login pass callback can reach both this listener and the activity.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ProduceDetailActivity$6 implements View.OnClickListener {
	ProduceDetailActivity this$0;

	static {
		fixHelper.fixfunc(new int[]{3510, 3511});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$6(ProduceDetailActivity activity) {

		this.this$0 = activity;
	}

	@Override
	public native void onClick(View v);
}
