/*
 * Loads the fund profits for HRFundProfitListFragment and uses its loading layout while the page
 * is attached. The profits are passed, with the page's current profitType, to
 * profitAdapter.setData.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetFundProfitListBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;

/**
 * The profits of the chosen kind: the list shows them.
 */
class ProfitListCallback extends BaseCallBack<GetFundProfitListBodyModel> {

    private final HRFundProfitListFragment fragment;

    ProfitListCallback(HRFundProfitListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        return fragment.isAdded() ? fragment.loadingLayout : null;
    }

    @Override
    protected void onSuccess(GetFundProfitListBodyModel profits) {
        // A null reply or a detached page leaves the list as it was.
        if (profits != null && fragment.isAdded()) {
            fragment.profitAdapter.setData(fragment.profitType, profits);
        }
    }
}
