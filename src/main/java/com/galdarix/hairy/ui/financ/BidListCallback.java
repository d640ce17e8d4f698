/*
 * Handles the reply to one page of the investment list by writing straight into
 * HRHryInvestListFragment's pageNo, firstLoad, bidList and bidAdapter. Each success clears
 * firstLoad and advances pageNo, so the next request asks for the following page. onFinish then
 * stops the fragment's refresh.
 */
package com.galdarix.hairy.ui.financ;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.MyBidListBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;

import java.util.List;

/**
 * One page of the investments of a state: added to the list (replacing it for the first
 * page).
 */
class BidListCallback extends BaseCallBack<List<MyBidListBodyModel>> {

    private final HRHryInvestListFragment fragment;

    BidListCallback(HRHryInvestListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        // Null once the fragment is detached or firstLoad is false, so only the first load uses
        // the full loading view.
        return fragment.isAdded() && fragment.firstLoad ? fragment.loadingLayout : null;
    }

    @Override
    protected void onSuccess(List<MyBidListBodyModel> bids) {
        if (!fragment.isAdded()) {
            return;
        }
        // Page 1 is a fresh load, so old rows are dropped first: with 10 rows shown and 5
        // arriving, 5 remain.
        if (fragment.pageNo == 1) {
            fragment.bidList.clear();
        }
        if (bids != null) {
            fragment.bidList.addAll(bids);
        }
        fragment.firstLoad = false;
        fragment.pageNo++;
        fragment.bidAdapter.notifyDataSetChanged();
        if (fragment.bidList.isEmpty() && fragment.loadingLayout != null) {
            fragment.loadingLayout.setEmptyTip("暂无投资记录");
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        fragment.stopRefresh();
    }
}
