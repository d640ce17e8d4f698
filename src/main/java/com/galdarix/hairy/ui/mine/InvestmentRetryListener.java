/*
 * Restarts the investment list: pageIndex 1 makes InvestmentListHandler clear the old rows, and
 * isFirstLoad is reset before loadBidList runs.
 */
package com.galdarix.hairy.ui.mine;

import android.view.View;

/**
 * Retry of the investments: the first page loads again.
 */
class InvestmentRetryListener implements View.OnClickListener {

    private final HRInvestmentDetailsFragment fragment;

    InvestmentRetryListener(HRInvestmentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.isFirstLoad = true;
        fragment.pageIndex = 1;
        fragment.loadBidList();
    }
}
