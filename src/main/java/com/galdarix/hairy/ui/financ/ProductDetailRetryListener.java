package com.galdarix.hairy.ui.financ;

import android.view.View;

/**
 * Retry of the product page: the product is loaded again.
 */
class ProductDetailRetryListener implements View.OnClickListener {

    private final HRProductDetailFragment fragment;

    ProductDetailRetryListener(HRProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
