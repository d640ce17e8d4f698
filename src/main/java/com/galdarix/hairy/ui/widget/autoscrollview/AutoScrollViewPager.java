/*
 * Pages forward on a timer. startAutoScroll posts scrollTask on the main thread after interval
 * milliseconds. Each run moves one page on and reposts itself while autoScroll stays true.
 * dispatchTouchEvent keeps touching up to date, so runs during a press skip the page change but
 * keep the timer going. stopAutoScroll and detaching from the window both remove the pending run.
 */
package com.galdarix.hairy.ui.widget.autoscrollview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that moves to the next page every interval milliseconds while auto-scroll is on,
 * back to the first after the last; a touch pauses it until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

	private static final long DEFAULT_INTERVAL = 3000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long interval = DEFAULT_INTERVAL;
	private boolean autoScroll;
	private boolean touching;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (autoScroll && !touching && adapter != null && adapter.getCount() > 1) {
				// The page number wraps with modulo: with 4 pages, page 3 goes to (3+1)%4 = 0. The
				// jump back to 0 is not smooth-scrolled, because next != 0 is false.
				int next = (getCurrentItem() + 1) % adapter.getCount();
				setCurrentItem(next, next != 0);
			}
			// Reposting does not depend on a page having changed. A skipped run (touch, no
			// adapter, one page) just waits another interval.
			if (autoScroll) {
				handler.postDelayed(this, interval);
			}
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A new interval applies from the next post; a run already scheduled keeps its old delay.
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void startAutoScroll() {
		// Removing any pending run first keeps only one run queued, however often startAutoScroll
		// is called.
		handler.removeCallbacks(scrollTask);
		autoScroll = true;
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// Any other action, such as UP or CANCEL, clears touching.
		touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
