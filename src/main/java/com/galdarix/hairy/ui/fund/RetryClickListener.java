package com.galdarix.hairy.ui.fund;

import android.view.View;

/**
 * Retry of the profit list: it loads again.
 */
class RetryClickListener implements View.OnClickListener {

    private final HRFundProfitListFragment fragment;

    RetryClickListener(HRFundProfitListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadProfitList();
    }
}
