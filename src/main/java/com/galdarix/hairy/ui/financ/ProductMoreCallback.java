package com.galdarix.hairy.ui.financ;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBidListBodyModel;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * A further page of a product list (or the first one again after a pull down): its rows are
 * added (replace the rows after a pull down); the next pull asks for the following page.
 */
class ProductMoreCallback extends BaseCallBack<List<GetBidListBodyModel>> {

    private final HRProductListFragment fragment;

    ProductMoreCallback(HRProductListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(List<GetBidListBodyModel> products) {
        if (!fragment.isAdded() || fragment.productAdapter == null) {
            return;
        }
        if (fragment.pullMode == PullToRefreshBase.Mode.PULL_FROM_START) {
            fragment.productAdapter.setProducts(products);
        } else {
            fragment.productAdapter.addProducts(products);
        }
        fragment.page++;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        fragment.finishRefresh();
    }
}
