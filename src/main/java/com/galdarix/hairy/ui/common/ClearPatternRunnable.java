package com.galdarix.hairy.ui.common;

/**
 * Wipes the drawn pattern from the pad of HRGestureEditActivity; posted by scheduleClear so the
 * result stays visible for a moment first.
 */
class ClearPatternRunnable implements Runnable {

	private final HRGestureEditActivity activity;

	ClearPatternRunnable(HRGestureEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.patternView.clearPattern();
	}
}
