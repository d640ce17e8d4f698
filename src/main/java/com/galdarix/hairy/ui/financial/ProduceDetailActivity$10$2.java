/*
 * Runnable that holds only a ProduceDetailActivity$10 reference and no tick values. Its native run
 * can reach that callback, and the activity through this$1.this$0.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class ProduceDetailActivity$10$2 implements Runnable {
	ProduceDetailActivity$10 this$1;

	static {
		fixHelper.fixfunc(new int[]{4126, 4127});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$10$2(ProduceDetailActivity$10 countdown) {

		this.this$1 = countdown;
	}

	@Override
	public native void run();
}
