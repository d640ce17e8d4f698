package com.galdarix.hairy.ui.widget;

import android.view.View;

/**
 * The retry button of a loading frame's error view: shows the loading state again and hands
 * the tap to the frame's retry listener.
 */
class RetryClickListener implements View.OnClickListener {

	private final HRFrameLayout4Loading frame;

	RetryClickListener(HRFrameLayout4Loading frame) {
		this.frame = frame;
	}

	@Override
	public void onClick(View v) {
		if (frame.retryListener != null) {
			frame.resetLoadingBackground();
			frame.retryListener.onClick(v);
		}
	}
}
