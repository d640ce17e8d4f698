package com.galdarix.hairy.ui.fund;

import android.view.View;

/**
 * Retry of the fund page: the fund is loaded again.
 */
class FundDetailsRetryListener implements View.OnClickListener {

    private final HRFundDetailsFragment fragment;

    FundDetailsRetryListener(HRFundDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadFundInfo();
    }
}
