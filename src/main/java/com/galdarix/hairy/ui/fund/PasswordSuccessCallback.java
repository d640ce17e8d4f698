/*
 * After the pay password dialog confirms, asks the automatic transfer page to switch the feature
 * off. Nothing is sent if the page has been detached.
 */
package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.ui.common.HRDialogFragment;

/**
 * The pay password was confirmed: automatic transfer is switched off.
 */
class PasswordSuccessCallback implements HRDialogFragment.ConfirmListener {

    private final HRFundAutoIntoSettingFragment fragment;

    PasswordSuccessCallback(HRFundAutoIntoSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String password) {
        if (fragment.isAdded()) {
            fragment.cancelAutoInto();
        }
    }
}
