package com.galdarix.hairy.ui.cashier;

/**
 * The card was bound and the payment made with it.
 */
class QuickPayCallback extends CardBoundCallback {

    QuickPayCallback(HRWriteBankCardInfoFragment fragment) {
        super(fragment, "支付成功");
    }
}
