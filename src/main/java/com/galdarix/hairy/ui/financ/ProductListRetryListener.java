package com.galdarix.hairy.ui.financ;

import android.view.View;

/**
 * Retry of a product list: it loads again from the first page.
 */
class ProductListRetryListener implements View.OnClickListener {

    private final HRProductListFragment fragment;

    ProductListRetryListener(HRProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refresh();
    }
}
