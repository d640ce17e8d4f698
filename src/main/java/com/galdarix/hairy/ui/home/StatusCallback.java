package com.galdarix.hairy.ui.home;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.BalanceCheckBodyModel;

/**
 * The user's balances: the home product lists use them (the buy boxes show what can be paid).
 */
class StatusCallback extends BaseCallBack<BalanceCheckBodyModel> {

    private final HRHomeFragment fragment;

    StatusCallback(HRHomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(BalanceCheckBodyModel balance) {
        if (fragment.isAdded()) {
            fragment.showBalance(balance);
        }
    }

    @Override
    protected void onFailure(int statusCode, String message) {
        // balances are refreshed in the background: no message
    }
}
