package com.galdarix.hairy.ui.bill;

import android.view.View;

/**
 * Retry of the trade details: they are loaded again.
 */
class RetryClickListener implements View.OnClickListener {

    private final HRBillDetailFragment fragment;

    RetryClickListener(HRBillDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadDetail();
    }
}
