package com.galdarix.hairy.ui.common;

import android.view.View;

import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;

/**
 * The retry button of the error view of HRNewBankcardSelectListFragment loads the cards again.
 */
class LoadingRetryListener implements HRFrameLayout4Loading.OnRetryListener {

    private final HRNewBankcardSelectListFragment fragment;

    LoadingRetryListener(HRNewBankcardSelectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry(View v) {
        if (fragment.isAdded()) {
            fragment.loadBankCards();
        }
    }
}
