/*
 * Handles creation of the transfer-in order. The raw JSON handler shows the loading dialog on
 * start and dismisses it on finish. An order that has a body is handed to the page, together with
 * the typed amount, to start the cashier payment.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Context;

import com.galdarix.hairy.model.api.SimpleJsonHttpResponseHandler;
import com.galdarix.hairy.model.api.model.HryChargeResponseModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.google.gson.reflect.TypeToken;

/**
 * The transfer-in order was made: the cashier takes the payment of it.
 */
class FundInOrderCallback extends SimpleJsonHttpResponseHandler<HryChargeResponseModel> {

    private final HRFundInFragment fragment;
    private final LoadingDialog dialog;
    /**
     * The amount string from the request, passed on untouched to startCashierPay.
     */
    private final String money;

    FundInOrderCallback(HRFundInFragment fragment, Context context, LoadingDialog dialog, String money) {
        super(new TypeToken<HryChargeResponseModel>() {
        }, context);
        this.fragment = fragment;
        this.dialog = dialog;
        this.money = money;
    }

    @Override
    public void onStartRequest() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onSuccess(HryChargeResponseModel order) {
        // A reply without a body, or a detached page, starts no payment.
        if (order.body != null && fragment.isAdded()) {
            fragment.startCashierPay(money, order);
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
