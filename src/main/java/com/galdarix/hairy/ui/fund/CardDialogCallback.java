package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.ui.common.HRDialogFragment;

/**
 * The pay password was typed: the transfer to the card is sent.
 */
class CardDialogCallback implements HRDialogFragment.ConfirmListener {

    private final HRFundOutToBankCardFragment fragment;

    CardDialogCallback(HRFundOutToBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String payPassword) {
        if (fragment.isAdded()) {
            fragment.submitWithdraw(payPassword);
        }
    }
}
