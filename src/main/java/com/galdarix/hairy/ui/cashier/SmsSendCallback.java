package com.galdarix.hairy.ui.cashier;

/**
 * The card was bound to the payment account.
 */
class SmsSendCallback extends CardBoundCallback {

    SmsSendCallback(HRWriteBankCardInfoFragment fragment) {
        super(fragment, "绑卡成功");
    }
}
