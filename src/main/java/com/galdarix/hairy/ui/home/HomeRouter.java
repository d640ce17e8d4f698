package com.galdarix.hairy.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Follows the home tabs: with more than four tabs, arrows show that more tabs lie to the left
 * or right of the selected one.
 */
class HomeRouter implements ViewPager.OnPageChangeListener {

    private final HRHomeFragment fragment;

    HomeRouter(HRHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.productAdapter == null || fragment.leftButton == null || fragment.rightButton == null) {
            return;
        }
        int count = fragment.productAdapter.getCount();
        if (count <= 4) {
            fragment.leftButton.setVisibility(View.GONE);
            fragment.rightButton.setVisibility(View.GONE);
            return;
        }
        fragment.leftButton.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        fragment.rightButton.setVisibility(position < count - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
