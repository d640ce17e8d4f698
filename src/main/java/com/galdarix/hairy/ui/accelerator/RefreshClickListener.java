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

    @Override
    public native void onClick(View v);


}
