package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.ui.common.HRDialogFragment;

/**
 * The pay password dialog was cancelled: the switch shows the state as it is.
 */
class PasswordCancelCallback implements HRDialogFragment.CancelListener {

    private final HRFundAutoIntoSettingFragment fragment;

    PasswordCancelCallback(HRFundAutoIntoSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        if (fragment.switchButton != null) {
            fragment.switchButton.setChecked(fragment.enabled);
        }
    }
}
