package com.galdarix.hairy.polling;

import android.os.Handler;
import android.os.Looper;

/**
 * Asks again and again for the result of a payment that is still being processed: every few
 * seconds, at most MAX_POLLS times, until stop().
 */
public class PaymentPoller {

	/** Runs one query of the payment state. */
	public interface PollCallback {
		void onPoll();
	}

	private static final long INTERVAL = 3000;
	private static final int MAX_POLLS = 20;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private PollCallback callback;
	private int polls;

	private final Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			if (callback == null) {
				return;
			}
			polls++;
			callback.onPoll();
			if (polls < MAX_POLLS) {
				handler.postDelayed(this, INTERVAL);
			}
		}
	};

	public void start(PollCallback callback) {
		stop();
		this.callback = callback;
		polls = 0;
		handler.postDelayed(pollTask, INTERVAL);
	}

	public void stop() {
		handler.removeCallbacks(pollTask);
		callback = null;
	}
}
