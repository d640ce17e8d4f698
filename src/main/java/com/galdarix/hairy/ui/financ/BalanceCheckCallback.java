package com.galdarix.hairy.ui.financ;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.BalanceCheckBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The user's balances for buying: the page goes on to the buy screen or to the fund account.
 */
class BalanceCheckCallback extends BaseCallBack<BalanceCheckBodyModel> {

    private final HRProductDetailFragment fragment;

    BalanceCheckCallback(HRProductDetailFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(BalanceCheckBodyModel balance) {
        if (balance != null && fragment.isAdded()) {
            fragment.handleBalanceCheck(balance);
        }
    }
}
