/*
 * Ends the fragment's refresh animation when run; it is posted after a pull-up that found no more
 * rows.
 */
package com.galdarix.hairy.ui.base;

class NoMoreDataRunnable implements Runnable {
	
	HRListViewFragment fragment;
	
	NoMoreDataRunnable(HRListViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.onRefreshComplete();
	}

}
