/*
 * Runnable held by GuadeTwoFragment as run3. Its run method is declared native, and the only state
 * it gets in Java is the fragment passed to the constructor.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class GuadeTwoRunnable3 implements Runnable {

	// Registers the native method bodies
	static {
		fixHelper.fixfunc(new int[]{3877, 3878});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	GuadeTwoRunnable3(GuadeTwoFragment fragment) {
		this.fragment = fragment;
	}
	
	GuadeTwoFragment fragment;

	@Override
	native public void run();
}
