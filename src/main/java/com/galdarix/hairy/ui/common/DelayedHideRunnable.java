package com.galdarix.hairy.ui.common;

import android.view.View;

/**
 * Hides the "wrong pattern" tip of HRGestureVerifyActivity again a while after it was shown.
 */
class DelayedHideRunnable implements Runnable {

	private final HRGestureVerifyActivity activity;

	DelayedHideRunnable(HRGestureVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tipText.setVisibility(View.GONE);
	}
}
