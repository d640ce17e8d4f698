package com.galdarix.hairy.ui.widget;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays a frame animation once and tells when it has ended (AnimationDrawable itself has no end
 * event): the callback comes after the sum of the frame durations.
 */
public class FrameAnimatorHelper {

	/** Hears the end of the animation. */
	public interface AnimationCallback {
		void onAnimationEnd();
	}

	private final AnimationDrawable drawable;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AnimationCallback callback;

	private final Runnable endTask = new Runnable() {
		@Override
		public void run() {
			if (callback != null) {
				callback.onAnimationEnd();
			}
		}
	};

	public FrameAnimatorHelper(AnimationDrawable drawable) {
		this.drawable = drawable;
	}

	/** null removes the callback. */
	public void setAnimationCallback(AnimationCallback callback) {
		this.callback = callback;
	}

	/** Plays the animation once from its first frame. */
	public void start() {
		handler.removeCallbacks(endTask);
		drawable.setOneShot(true);
		drawable.stop();
		drawable.selectDrawable(0);
		drawable.start();
		long duration = 0;
		for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
			duration += drawable.getDuration(i);
		}
		handler.postDelayed(endTask, duration);
	}

	public void stop() {
		handler.removeCallbacks(endTask);
		drawable.stop();
	}
}
