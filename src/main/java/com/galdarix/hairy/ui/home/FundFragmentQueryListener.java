/*
 * Handles the fund list response: it ends the pull indicator, then either rolls back the page
 * number on error or merges the parsed items into the fragment's list. The fragment's mIsRefresh
 * and mPageIndex fields decide which happens.
 */
package com.galdarix.hairy.ui.home;

import com.framework.net.OnGetBinListener;
import com.galdarix.hairy.model.fund.FundResponseModel;

import org.codehaus.jackson.map.ObjectMapper;

class FundFragmentQueryListener implements OnGetBinListener {
    FundFragment fragment;

    FundFragmentQueryListener(FundFragment fragment)
    {
        this.fragment = fragment;
        return;
    }

    public void onGet(int code)
    {
        return;
    }

    public void onGetBinError(String error)
    {
        // A failed pull ends its indicator, and a failed next page is asked for again on the
        // next pull up.
        this.fragment.mListView.onRefreshComplete();
        if (this.fragment.mPageIndex > 1) {
            this.fragment.mPageIndex--;
        }
        return;
    }

    public void onGetFinish(String result)
    {
        this.fragment.mListView.onRefreshComplete();
        // Only a pull down clears the list first; for example, after pages 1 and 2 (40 items) a
        // pull up adds page 3, while a pull down replaces everything with page 1.
        if (this.fragment.mIsRefresh) {
            this.fragment.mDatas.clear();
        }
        try {
            FundResponseModel response = new ObjectMapper().readValue(result, new FundFragmentQueryTypeReference(this));
            if (response != null && response.data != null) {
                this.fragment.mDatas.addAll(response.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same list object is handed to the adapter each time.
        this.fragment.mAdapter.setData(this.fragment.mDatas);
    }
}
