/*
 * Gives subclasses a generic findView that casts the looked-up view to whatever type the caller
 * assigns.
 */
package com.galdarix.hairy.ui.test;

import android.app.Activity;

public abstract class BaseActivity extends Activity {

	/**
	 * 返回该Activity中的控件id的对象
	 */
	@SuppressWarnings("unchecked")
	protected <V> V findView(int resId) {
		return (V) super.findViewById(resId);
	}
}
