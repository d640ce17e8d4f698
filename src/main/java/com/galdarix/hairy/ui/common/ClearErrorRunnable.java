package com.galdarix.hairy.ui.common;

/**
 * Wipes a wrong pattern from the pad of HRGestureVerifyActivity, one second after it was drawn.
 */
class ClearErrorRunnable implements Runnable {

	private final HRGestureVerifyActivity activity;

	ClearErrorRunnable(HRGestureVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.patternView.clearPattern();
	}
}
