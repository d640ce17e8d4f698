package com.galdarix.hairy.ui.cashier;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.PayResultBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * A payment of the cashier went through: whoever opened the cashier hears the way it was paid,
 * the cashier closes and the payment result shows.
 */
abstract class CashierPayCallback extends BaseCallBack<PayResultBodyModel> {

    private final HRCashierDialog dialog;
    private final String payMode;

    CashierPayCallback(HRCashierDialog dialog, Context context, LoadingDialog loading, String payMode) {
        super(context, loading);
        this.dialog = dialog;
        this.payMode = payMode;
    }

    @Override
    protected void onSuccess(PayResultBodyModel result) {
        HRCashierDialog.OnResultCallback callback = dialog.getCallback();
        android.support.v4.app.FragmentActivity activity = dialog.getActivity();
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        if (callback != null) {
            callback.onResult(payMode);
        }
        if (result != null && activity != null && !activity.isFinishing()) {
            HRPayListResultFragment.show(activity, result);
        }
    }
}
