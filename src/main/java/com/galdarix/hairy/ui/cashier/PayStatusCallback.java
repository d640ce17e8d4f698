package com.galdarix.hairy.ui.cashier;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.PayResultBodyModel;

/**
 * The state of a payment that was still being processed: once it succeeded ("1") or failed
 * ("2") the result list shows it.
 */
class PayStatusCallback extends BaseCallBack<PayResultBodyModel> {

    private final HRPayListResultFragment fragment;

    PayStatusCallback(HRPayListResultFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(PayResultBodyModel result) {
        if (result == null || !fragment.isAdded() || fragment.payResult == null) {
            return;
        }
        boolean pending = !"1".equals(fragment.payResult.tradeStatus) && !"2".equals(fragment.payResult.tradeStatus);
        boolean done = "1".equals(result.tradeStatus) || "2".equals(result.tradeStatus);
        if (pending && done) {
            fragment.payResult = result;
            fragment.fillResultList();
        }
    }

    @Override
    protected void onFailure(int statusCode, String message) {
        // polled in the background: the next poll tries again
    }
}
