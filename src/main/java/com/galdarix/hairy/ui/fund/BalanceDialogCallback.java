package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.ui.common.HRDialogFragment;

/**
 * The pay password was typed: the transfer to the balance is sent.
 */
class BalanceDialogCallback implements HRDialogFragment.ConfirmListener {

    private final HRFundOutToBalanceFragment fragment;

    BalanceDialogCallback(HRFundOutToBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String payPassword) {
        if (fragment.isAdded()) {
            fragment.submitTransfer(payPassword);
        }
    }
}
