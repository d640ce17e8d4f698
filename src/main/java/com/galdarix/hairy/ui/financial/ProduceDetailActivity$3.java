/*
 * Separate click listener for ProduceDetailActivity, with its own native onClick and the activity
 * kept in this$0, so one activity can react to different views differently.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ProduceDetailActivity$3 implements View.OnClickListener {

	ProduceDetailActivity this$0;

	static {
		fixHelper.fixfunc(new int[]{3463, 3464});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$3(ProduceDetailActivity activity) {

		this.this$0 = activity;
	}

	@Override
	public native void onClick(View v);
}
