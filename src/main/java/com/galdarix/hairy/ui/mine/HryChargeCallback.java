/*
 * Response handler for creating the recharge order. It extends SimpleJsonHttpResponseHandler
 * rather than BaseCallBack, parsing the reply into HryChargeResponseModel through a Gson
 * TypeToken. Because of this it keeps and dismisses its own loading dialog.
 */
package com.galdarix.hairy.ui.mine;

import android.content.Context;

import com.galdarix.hairy.model.api.SimpleJsonHttpResponseHandler;
import com.galdarix.hairy.model.api.model.HryChargeResponseModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.google.gson.reflect.TypeToken;

/**
 * The recharge order was made: the cashier takes its payment.
 */
class HryChargeCallback extends SimpleJsonHttpResponseHandler<HryChargeResponseModel> {

    private final HRRechargeFragment fragment;
    private final LoadingDialog dialog;
    private final String amount;

    HryChargeCallback(HRRechargeFragment fragment, Context context, LoadingDialog dialog, String amount) {
        // The anonymous TypeToken subclass keeps the generic type available at runtime for Gson.
        super(new TypeToken<HryChargeResponseModel>() {
        }, context);
        this.fragment = fragment;
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public void onSuccess(HryChargeResponseModel order) {
        // The cashier opens only for an order with a body and an attached fragment; the amount
        // passed is the one captured when the order was requested.
        if (order.body != null && fragment.isAdded()) {
            fragment.launchCashier(amount, order);
        }
    }

    @Override
    public void onFinish() {
        // Dismissing here, not in onSuccess, ties the dialog to the end of the request rather than
        // to receiving a parsed order.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
