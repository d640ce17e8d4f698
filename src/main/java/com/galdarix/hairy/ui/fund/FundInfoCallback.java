/*
 * Fills HRFundDetailsFragment from the fund info reply and uses its loading layout while the page
 * is attached. The reply is stored in fundInfo before binding; TransferOutLoginCallback later
 * reads fundInfo.fundAsset.fundShare from it.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetFundInforBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;

/**
 * The fund account: provider, figures and the rate chart of the last days.
 */
class FundInfoCallback extends BaseCallBack<GetFundInforBodyModel> {

    private final HRFundDetailsFragment fragment;

    FundInfoCallback(HRFundDetailsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        return fragment.isAdded() ? fragment.loadingLayout : null;
    }

    @Override
    protected void onSuccess(GetFundInforBodyModel fund) {
        // A null reply or a detached page changes nothing, so fundInfo keeps its previous value.
        if (fund == null || !fragment.isAdded()) {
            return;
        }
        fragment.fundInfo = fund;
        fragment.providerText.setText(fund.fundCorp);
        fragment.bindFundData(fund.fundAsset, fund.fundRate);
        fragment.renderChart(fund.fundRateList);
    }
}
