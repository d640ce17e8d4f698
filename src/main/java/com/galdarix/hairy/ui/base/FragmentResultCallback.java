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

	/**
	 * A result given as text (e.g. the share target HRShareDialog reports: "1", "2", "3" or ""
	 * for cancel) with a code. Receivers that take no such results ignore it.
	 */
	default void onFragmentResult(String result, int code) {
	}

	/**
	 * A result that is a single id (e.g. the answer picked on a question page).
	 */
	default void onFragmentResult(int requestCode, int resultCode, int id) {
	}

	/**
	 * A result that answers no particular request.
	 */
	default void doCallback(int resultCode, Intent data) {
		onFragmentResult(0, resultCode, data);
	}
}
