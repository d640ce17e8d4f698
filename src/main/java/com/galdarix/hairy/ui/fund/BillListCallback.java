/*
 * Receives one page of fund bills for HRFundBillListFragment and shares its page counter and
 * isInitialLoad flag with the retry listener. Page 1 clears the adapter before adding. Each
 * success advances the page, and onFinish ends the pull-to-refresh.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetFundBillBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;

/**
 * One page of fund bills: added to the list (replacing it for the first page).
 */
class BillListCallback extends BaseCallBack<GetFundBillBodyModel> {

    private final HRFundBillListFragment fragment;

    BillListCallback(HRFundBillListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        // Only the first load of an attached page uses the loading layout; later pages and a
        // detached page return null, so no loading view is used.
        return fragment.isAdded() && fragment.isInitialLoad ? fragment.loadingLayout : null;
    }

    @Override
    protected void onSuccess(GetFundBillBodyModel bills) {
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.page == 1) {
            fragment.adapter.clear();
        }
        if (bills != null) {
            fragment.adapter.addAll(fragment.billType, bills.fundOrders);
        }
        // The page advances even when bills is null, so an empty reply still moves on: page 1
        // becomes 2.
        fragment.page++;
        fragment.isInitialLoad = false;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        fragment.stopRefreshing();
    }
}
