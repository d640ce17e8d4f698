package com.galdarix.hairy.ui.accelerator;

import android.view.View;

/**
 * Handles the fragment loading layout's refresh click.
 */
class RefreshClickListener implements View.OnClickListener {
    RefreshClickListener(AcceleratorBidListFragment fragment) {
        this.fragment = fragment;
    }

    AcceleratorBidListFragment fragment;

    /** Loads the records again from the first page, as a pull-down does. */
    @Override
    public void onClick(View v) {
        fragment.onPullDownToRefresh(null);
    }


}
