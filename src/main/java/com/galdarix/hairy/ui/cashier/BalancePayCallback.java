/*
 * Runs the shared CashierPayCallback handling with the string "balance" as its fourth argument and
 * adds no behavior of its own.
 */
package com.galdarix.hairy.ui.cashier;

import android.content.Context;

import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The payment from the balance went through.
 */
class BalancePayCallback extends CashierPayCallback {

    BalancePayCallback(HRCashierDialog dialog, Context context, LoadingDialog loading) {
        super(dialog, context, loading, "balance");
    }
}
