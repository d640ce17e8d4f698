package com.galdarix.hairy.ui.cashier;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The pay password typed into the cashier is right: the payment is submitted.
 */
class PasswordCheckCallback extends BaseCallBack<Object> {

    private final HRCashierDialog dialog;

    PasswordCheckCallback(HRCashierDialog dialog, Context context, LoadingDialog loading) {
        super(context, loading);
        this.dialog = dialog;
    }

    @Override
    protected void onSuccess(Object body) {
        if (dialog.isAdded()) {
            dialog.submitPay(dialog.verifyParams);
        }
    }
}
