/*
 * Receives the home products requested after the banners and passes the whole list to the product
 * adapter's setProducts. onFinish ends the refresh that the banner request started.
 */
package com.galdarix.hairy.ui.financ;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBidListBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;

import java.util.List;

/**
 * The products of the home list: they replace the rows shown.
 */
class HomeProductCallback extends BaseCallBack<List<GetBidListBodyModel>> {

    private final HRProductListFragment fragment;

    HomeProductCallback(HRProductListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        return fragment.isAdded() ? fragment.loadingLayout : null;
    }

    @Override
    protected void onSuccess(List<GetBidListBodyModel> products) {
        // Skipped if the fragment is detached or its adapter was never set up. A null list is
        // still passed on.
        if (fragment.isAdded() && fragment.productAdapter != null) {
            fragment.productAdapter.setProducts(products);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        fragment.finishRefresh();
    }
}
