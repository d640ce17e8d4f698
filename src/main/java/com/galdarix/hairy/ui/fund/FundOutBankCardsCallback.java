/*
 * Stores the withdrawal card list returned for the transfer-out page in
 * HRFundOutFragment.bankCards. The reply is assigned as it is, even when null or empty, and
 * nothing is redrawn here.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

import java.util.List;

/**
 * The user's withdrawal cards for the transfer out.
 */
class FundOutBankCardsCallback extends BaseCallBack<List<GetBankCardListBodyModel>> {

    private final HRFundOutFragment fragment;

    FundOutBankCardsCallback(HRFundOutFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(List<GetBankCardListBodyModel> cards) {
        fragment.bankCards = cards;
    }
}
