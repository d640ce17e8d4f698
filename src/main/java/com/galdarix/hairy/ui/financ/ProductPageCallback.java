/*
 * Handles the reply for a product list request made by HRProductListFragment, working directly on
 * that fragment's loadingLayout, productAdapter and page fields. A good reply replaces the
 * adapter's rows and advances page by one. Every outcome ends with the fragment's finishRefresh.
 */
package com.galdarix.hairy.ui.financ;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBidListBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;

import java.util.List;

/**
 * The first page of a product list: it replaces the rows shown; the next pull asks for the
 * following page.
 */
class ProductPageCallback extends BaseCallBack<List<GetBidListBodyModel>> {

    private final HRProductListFragment fragment;

    ProductPageCallback(HRProductListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        return fragment.isAdded() ? fragment.loadingLayout : null;
    }

    @Override
    protected void onSuccess(List<GetBidListBodyModel> products) {
        // A detached fragment or a missing adapter skips both steps, so the page counter moves
        // only after rows were actually set.
        if (!fragment.isAdded() || fragment.productAdapter == null) {
            return;
        }
        fragment.productAdapter.setProducts(products);
        fragment.page++;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        fragment.finishRefresh();
    }
}
