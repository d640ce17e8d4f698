package com.framework.widget.autoscrollview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the order lists (收益中 / 投资中 / 已结清). Its screens turn its pages themselves
 * (tabs and swipes); nothing here starts automatic turning, so it is a plain ViewPager.
 */
public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
