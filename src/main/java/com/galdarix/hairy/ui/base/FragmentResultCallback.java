package com.galdarix.hairy.ui.base;

import android.content.Intent;

/**
 * Implemented to receive a result sent back by a fragment, matched by the request code it was
 * started with.
 */
public interface FragmentResultCallback {
	/**
	 * @param requestCode
	 *            当前fragment的request值
	 * @param resultCode
	 *            返回码
	 * @param data
	 *            返回值
	 */
	public void onFragmentResult(int requestCode, int resultCode, Intent data);
}
