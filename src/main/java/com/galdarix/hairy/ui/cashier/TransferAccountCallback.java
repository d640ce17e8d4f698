package com.galdarix.hairy.ui.cashier;

import android.content.Context;

import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The transfer to another account went through (paid from the balance).
 */
class TransferAccountCallback extends CashierPayCallback {

    TransferAccountCallback(HRCashierDialog dialog, Context context, LoadingDialog loading) {
        super(dialog, context, loading, "balance");
    }
}
