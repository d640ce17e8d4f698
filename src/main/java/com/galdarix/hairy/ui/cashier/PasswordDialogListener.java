package com.galdarix.hairy.ui.cashier;

import com.galdarix.hairy.ui.common.HRDialogFragment;

/**
 * The pay password was confirmed: a new quick-pay card is added.
 */
class PasswordDialogListener implements HRDialogFragment.ConfirmListener {

    private final HRPayWaySelectFragment fragment;

    PasswordDialogListener(HRPayWaySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String password) {
        if (fragment.isAdded()) {
            HRAddBankCardFragment.start(fragment, fragment.smsVerifyParams);
        }
    }
}
