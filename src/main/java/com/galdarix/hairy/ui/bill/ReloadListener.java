package com.galdarix.hairy.ui.bill;

import android.view.View;

/**
 * Retry of a bill list: its first page loads again.
 */
class ReloadListener implements View.OnClickListener {

    private final HRBillListFragment fragment;

    ReloadListener(HRBillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.initialLoad = true;
        fragment.pageIndex = 1;
        fragment.loadPage();
    }
}
