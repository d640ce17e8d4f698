package com.galdarix.hairy.ui.financ;

import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.fund.HRFundInFragment;

/**
 * "Recharge now" when the balance is short: money is paid into the fund account; the screen
 * hears the amount (request 10015).
 */
class RechargeClickListener implements HRDialogFragment.ConfirmListener {

    private final HRBuyProductFragment fragment;

    RechargeClickListener(HRBuyProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String verifyKey) {
        HRCommonActivity.startForResult(fragment, 10015, HRFundInFragment.class, null);
    }
}
