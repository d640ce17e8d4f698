package com.galdarix.hairy.ui.cashier;

/**
 * The card was bound and the recharge paid with it.
 */
class RechargeBindCallback extends CardBoundCallback {

    RechargeBindCallback(HRWriteBankCardInfoFragment fragment) {
        super(fragment, "充值成功");
    }
}
