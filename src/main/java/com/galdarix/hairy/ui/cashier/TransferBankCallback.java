package com.galdarix.hairy.ui.cashier;

import android.content.Context;

import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The transfer to a bank card went through (paid from the balance).
 */
class TransferBankCallback extends CashierPayCallback {

    TransferBankCallback(HRCashierDialog dialog, Context context, LoadingDialog loading) {
        super(dialog, context, loading, "balance");
    }
}
