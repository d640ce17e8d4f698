package com.galdarix.hairy.ui.fund;

import android.view.View;

/**
 * Retry of the fund bills: the first page loads again.
 */
class BillListRetryListener implements View.OnClickListener {

    private final HRFundBillListFragment fragment;

    BillListRetryListener(HRFundBillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.isInitialLoad = true;
        fragment.page = 1;
        fragment.loadBills();
    }
}
