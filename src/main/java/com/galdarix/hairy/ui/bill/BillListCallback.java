/*
 * Receives one trade-list reply for HRBillListFragment and writes straight into that fragment's
 * fields: tradeInfos, pageIndex, initialLoad, adapter and loadingLayout. onSuccess reads pageIndex
 * as the page just fetched and advances it afterwards.
 */
package com.galdarix.hairy.ui.bill;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetTradeListBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;

/**
 * One page of trades of the bill: added to the list (replacing it for the first page); a short
 * page ends the pulls from the bottom.
 */
class BillListCallback extends BaseCallBack<GetTradeListBodyModel> {

    /**
     * A reply with fewer trades than this is taken as the last page: 20 trades leaves the refresh
     * mode as it is, while 7 sets it to PULL_FROM_START.
     */
    private static final int PAGE_SIZE = 20;

    private final HRBillListFragment fragment;

    BillListCallback(HRBillListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        // The loading frame is given to the base callback only during the first load, and null
        // once the fragment is detached.
        return fragment.isAdded() && fragment.initialLoad ? fragment.loadingLayout : null;
    }

    @Override
    protected void onSuccess(GetTradeListBodyModel body) {
        // A reply for a detached fragment changes nothing, not even pageIndex.
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.pageIndex == 1) {
            fragment.tradeInfos.clear();
        }
        // A null body or null list counts as zero trades, so it still advances pageIndex and ends
        // the pulls from the bottom.
        int count = body == null || body.tradeInfos == null ? 0 : body.tradeInfos.size();
        if (count > 0) {
            fragment.tradeInfos.addAll(body.tradeInfos);
        }
        fragment.pageIndex++;
        fragment.initialLoad = false;
        fragment.adapter.notifyDataSetChanged();
        if (count < PAGE_SIZE) {
            HRBillListFragment.applyRefreshMode(fragment, PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // The empty tip appears only when the list is still empty after this page.
        if (fragment.tradeInfos.isEmpty() && fragment.loadingLayout != null) {
            fragment.loadingLayout.setNetworkBackground(null);
            fragment.loadingLayout.setEmptyTip("暂无交易记录");
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // The refresh is stopped here rather than in onSuccess, which returns early for a detached
        // fragment.
        fragment.stopRefreshing();
    }
}
