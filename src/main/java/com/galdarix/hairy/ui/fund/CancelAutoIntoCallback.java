/*
 * Applies a successful switch-off of automatic transfer to the settings page. The enabled flag is
 * cleared before the switch and hint are updated, so PasswordCancelCallback, which restores the
 * switch from enabled, later shows it off.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * Automatic transfer is switched off.
 */
class CancelAutoIntoCallback extends BaseCallBack<Object> {

    private final HRFundAutoIntoSettingFragment fragment;

    CancelAutoIntoCallback(HRFundAutoIntoSettingFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.enabled = false;
        fragment.switchButton.setChecked(false);
        fragment.refreshHint();
    }
}
