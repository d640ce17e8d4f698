/*
 * Page-change listener bound to the HRProductDeadlineFragment given at construction; ViewPager
 * calls its three methods, all declared native.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

 class DeadlinePageChangeListener implements ViewPager.OnPageChangeListener{

	 HRProductDeadlineFragment fragment;

	 static {
		 fixHelper.fixfunc(new int[]{2423, 2424, 2425, 2426});
		 if (Build.VERSION.SDK_INT <= 0) {
			 Exists0.class.toString();
		 }
	 }
	 
	 DeadlinePageChangeListener(HRProductDeadlineFragment fragment){
		 this.fragment = fragment;
	 }
	 
	/**
	 * ViewPager passes one of its SCROLL_STATE constants here, whatever the parameter is called.
	 */
	@Override
	public native void onPageScrollStateChanged(int position);

	@Override
	public native void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels);

	@Override
	public native void onPageSelected(int position);
}
