package com.galdarix.hairy.ui.cashier;

import android.content.Context;

import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The gateway payment from the balance went through.
 */
class GatewayPayCallback extends CashierPayCallback {

    GatewayPayCallback(HRCashierDialog dialog, Context context, LoadingDialog loading) {
        super(dialog, context, loading, "balance");
    }
}
