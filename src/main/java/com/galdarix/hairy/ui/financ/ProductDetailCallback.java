/*
 * Handles the product-detail reply for HRProductDetailFragment. It stores the product on the
 * fragment and binds it to the views. The fragment's loadingLayout serves as the loading view
 * until the destroyed flag is set.
 */
package com.galdarix.hairy.ui.financ;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBidListBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;

/**
 * The product arrived: the page shows it.
 */
class ProductDetailCallback extends BaseCallBack<GetBidListBodyModel> {

    private final HRProductDetailFragment fragment;

    ProductDetailCallback(HRProductDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        return fragment.destroyed ? null : fragment.loadingLayout;
    }

    @Override
    protected void onSuccess(GetBidListBodyModel product) {
        // A null product leaves the page unchanged, and a destroyed or detached fragment is not
        // touched.
        if (product == null || fragment.destroyed || !fragment.isAdded()) {
            return;
        }
        fragment.product = product;
        fragment.bindProduct(product);
    }
}
