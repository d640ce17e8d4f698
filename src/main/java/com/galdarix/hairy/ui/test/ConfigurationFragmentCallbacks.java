package com.galdarix.hairy.ui.test;

import android.content.Intent;

/**
 * Implementers must handle all three callbacks; none has a default.
 */
public interface ConfigurationFragmentCallbacks {
	/**
	 * Called when the friction value has changed.
	 */
	void onFrictionChanged(float value);

	/**
	 * 打开Activity
	 */
	void openActivity(Intent i);

	/**
	 * 打开对话框
	 */
	void openDialog(float value);

}
