/*
 * Passes the password from the confirm dialog straight to the withdraw fragment's submit step.
 */
package com.galdarix.hairy.ui.mine;

import com.galdarix.hairy.ui.common.HRDialogFragment;

/**
 * The pay password was typed: the withdrawal is sent.
 */
class WithdrawDialogCallback implements HRDialogFragment.ConfirmListener {

    private final HRWithdrawCashFragment fragment;

    WithdrawDialogCallback(HRWithdrawCashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String password) {
        // The dialog can be confirmed after the withdraw page is gone; the password is then
        // dropped.
        if (fragment.isAdded()) {
            fragment.submitWithdraw(password);
        }
    }
}
