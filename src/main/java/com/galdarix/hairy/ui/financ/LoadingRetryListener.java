package com.galdarix.hairy.ui.financ;

import android.view.View;

/**
 * Retry of the investment list: the first page loads again.
 */
class LoadingRetryListener implements View.OnClickListener {

    private final HRHryInvestListFragment fragment;

    LoadingRetryListener(HRHryInvestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pageNo = 1;
        fragment.firstLoad = true;
        fragment.loadBidList();
    }
}
