/*
 * Page change listener for ProduceDetailActivity. ViewPager calls onPageScrolled repeatedly during
 * a swipe, onPageSelected when a new page becomes current, and onPageScrollStateChanged with the
 * idle, dragging or settling state. All three methods are native.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

class ProduceDetailActivity$5 implements ViewPager.OnPageChangeListener {

	ProduceDetailActivity this$0;

	static {
		fixHelper.fixfunc(new int[]{3554, 3555, 3556, 3557});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$5(ProduceDetailActivity activity) {
		this.this$0 = activity;
	}

	@Override
	public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	@Override
	public native void onPageSelected(int position);

	@Override
	public native void onPageScrollStateChanged(int state);
}
