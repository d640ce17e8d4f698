/*
 * Sets the fragment's paging fields before each request so the response handler knows whether to
 * replace or append.
 */
package com.galdarix.hairy.ui.home;

import android.widget.ListView;

import com.framework.widget.pulltorefresh.PullToRefreshBase;

class FundFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    FundFragment fragment;

    FundFragmentRefreshListener(FundFragment fragment)
    {
        this.fragment = fragment;
        return;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Reloading starts again at page 1, and the refresh flag makes the response replace the
        // list.
        this.fragment.mIsRefresh = true;
        this.fragment.mPageIndex = 1;
        this.fragment.initData(false);
        return;
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        this.fragment.mIsRefresh = false;
        // For example, with pages 1 and 2 loaded this asks for page 3 and appends it; if that
        // fails the index goes back to 2.
        this.fragment.mPageIndex++;
        this.fragment.initData(false);
        return;
    }
}
