/*
 * Page-change listener for the product-type ViewPager that keeps the fragment passed to its
 * constructor. Its scroll, scroll-state and selection callbacks are all native, so their handling
 * is not in Java; the static block calls fixHelper.fixfunc when the class loads.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

class HRProductTypeFragmentPageListener implements ViewPager.OnPageChangeListener {

    HRProductTypeFragment fragment;
    static {
        fixHelper.fixfunc(new int[]{2407, 2408, 2409, 2410});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HRProductTypeFragmentPageListener(HRProductTypeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void onPageScrollStateChanged(int state);

    @Override
    public native void onPageSelected(int position);

}
