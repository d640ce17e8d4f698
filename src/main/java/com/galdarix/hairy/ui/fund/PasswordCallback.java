/*
 * After the pay password dialog confirms, asks the amount setting page to submit the amount
 * captured when this callback was built. Nothing is sent if the page is no longer attached.
 */
package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.ui.common.HRDialogFragment;

/**
 * The pay password was confirmed: the kept balance is saved.
 */
class PasswordCallback implements HRDialogFragment.ConfirmListener {

    private final HRFundAutoAmountSettingFragment fragment;
    private final String amount;

    PasswordCallback(HRFundAutoAmountSettingFragment fragment, String amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onConfirm(String password) {
        if (fragment.isAdded()) {
            fragment.submitAmount(amount);
        }
    }
}
