/*
 * Contract for a page indicator that listens to a ViewPager's page changes, can be attached at a
 * starting position, and accepts one more page-change listener.
 */
package com.framework.widget.pager;

import android.support.v4.view.ViewPager;

public interface CustomPageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
