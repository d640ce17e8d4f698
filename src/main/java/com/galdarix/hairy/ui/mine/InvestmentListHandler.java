/*
 * Pages through the user's investment list; the fragment owns the page index, the list, the
 * adapter and the views. Each reply is merged into that list, and the totals are then recomputed
 * over everything loaded so far, not just the new page. onFinish stops the fragment's refresh
 * indicator after the base class's own handling.
 */
package com.galdarix.hairy.ui.mine;

import android.content.Context;
import android.view.View;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.MyBidListBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;
import com.galdarix.hairy.util.StringUtils;

import java.util.List;

/**
 * One page of the user's investments: added to the list; the head shows the totals of all
 * loaded ones (amount invested, earnings, number held). A short page ends the paging.
 */
class InvestmentListHandler extends BaseCallBack<List<MyBidListBodyModel>> {

    /**
     * Page size the server is expected to fill; a reply with fewer items is taken as the last
     * page.
     */
    private static final int PAGE_SIZE = 20;

    private final HRInvestmentDetailsFragment fragment;

    InvestmentListHandler(HRInvestmentDetailsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        return fragment.isAdded() ? fragment.loadingLayout : null;
    }

    @Override
    protected void onSuccess(List<MyBidListBodyModel> bids) {
        if (!fragment.isAdded()) {
            return;
        }
        // pageIndex 1 means a fresh load (first open or retry), so the old rows are dropped before
        // the new ones are added.
        if (fragment.pageIndex == 1) {
            fragment.bidList.clear();
        }
        if (bids != null) {
            fragment.bidList.addAll(bids);
        }
        // The index advances even for an empty or null page, so the next request asks for the
        // following page.
        fragment.pageIndex++;
        fragment.isFirstLoad = false;
        fragment.adapter.notifyDataSetChanged();
        double invested = 0;
        double earning = 0;
        // Example: amounts "1000" and "500.5" with earnings "12" and "3.4" give 1500.5 invested
        // and 15.4 earned, and the count shows 2.
        for (MyBidListBodyModel bid : fragment.bidList) {
            invested += StringUtils.toDouble(bid.bidAmount);
            earning += StringUtils.toDouble(bid.earning);
        }
        fragment.totalAssetsText.setText(StringUtils.formatMoney(invested));
        fragment.collectEarningText.setText(StringUtils.formatMoney(earning));
        fragment.holdingCountText.setText(String.valueOf(fragment.bidList.size()));
        if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(fragment.bidList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // A null page, or one under 20 items (e.g. 7), disables pull-to-refresh and so ends
        // further loads; a full page of 20 leaves the mode unchanged.
        if (bids == null || bids.size() < PAGE_SIZE) {
            HRInvestmentDetailsFragment.setRefreshMode(fragment, PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        fragment.stopRefreshing();
    }
}
