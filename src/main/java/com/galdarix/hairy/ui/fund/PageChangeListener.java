/*
 * Forwards each page selection to FundOutActivity.initHeader, which checks the matching radio
 * button and logs that page's event. Scroll callbacks are ignored.
 */
package com.galdarix.hairy.ui.fund;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final FundOutActivity outer;

	PageChangeListener(FundOutActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		outer.initHeader(position);
	}

}
