/*
 * Receives countdown events from TimeDownDisplay for the ProduceDetailActivity kept in this$0. The
 * timeBack callback gets each tick as day, hour, minute and second strings, and timeFinish signals
 * that the countdown has ended; both bodies are native.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.util.TimeDownDisplay;

class ProduceDetailActivity$10 implements TimeDownDisplay.TimeCallBack {
	ProduceDetailActivity this$0;

	static {
		fixHelper.fixfunc(new int[]{4664, 4665, 4666});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$10(ProduceDetailActivity activity) {

		this.this$0 = activity;
	}

	@Override
	public native void timeBack(String day, String hour, String min,
			String second);

	@Override
	public native void timeFinish();
}
