/*
 * Another click listener for ProduceDetailActivity, with the activity kept in this$0; its native
 * onClick is separate from the activity's own onClick.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ProduceDetailActivity$7 implements View.OnClickListener {

	ProduceDetailActivity this$0;

	static {
		fixHelper.fixfunc(new int[]{3525, 3526});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$7(ProduceDetailActivity activity) {

		this.this$0 = activity;
	}

	@Override
	public native void onClick(View v);
}
