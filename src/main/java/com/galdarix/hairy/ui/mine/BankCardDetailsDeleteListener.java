package com.galdarix.hairy.ui.mine;

import com.galdarix.hairy.ui.common.HRDialogFragment;

/**
 * The pay password for deleting the card was typed: the card is deleted.
 */
class BankCardDetailsDeleteListener implements HRDialogFragment.ConfirmListener {

    private final HRBankCardDetailsFragment fragment;

    BankCardDetailsDeleteListener(HRBankCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String password) {
        if (fragment.isAdded()) {
            HRBankCardDetailsFragment.deleteBankCard(fragment, password);
        }
    }
}
