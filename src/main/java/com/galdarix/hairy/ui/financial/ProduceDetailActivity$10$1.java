/*
 * Runnable that carries the day, hour, minute and second strings of one countdown tick, plus a
 * ProduceDetailActivity$10 reference in this$1. Its run body is native.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class ProduceDetailActivity$10$1 implements Runnable {
	ProduceDetailActivity$10 this$1;
	String val$day;
	String val$hour;
	String val$min;
	String val$second;

	static {
		fixHelper.fixfunc(new int[]{4123, 4124});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Takes the same four strings that ProduceDetailActivity$10.timeBack receives, in the same
	 * order, and stores them as given.
	 */
	ProduceDetailActivity$10$1(ProduceDetailActivity$10 countdown, String day, String hour, String min, String second) {

		this.this$1 = countdown;
		this.val$day = day;
		this.val$hour = hour;
		this.val$min = min;
		this.val$second = second;
	}

	@Override
	public native void run();
}
