/*
 * Shows the stored automatic transfer setting on HRFundAutoIntoSettingFragment. The enabled and
 * holdAmount fields are written first, then the views, then the hint. This lets
 * PasswordCancelCallback restore the switch to the loaded state.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.FundInBalanceAutoStatusBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The automatic transfer setting: the switch and the kept balance show it.
 */
class LoadStatusCallback extends BaseCallBack<FundInBalanceAutoStatusBodyModel> {

    private final HRFundAutoIntoSettingFragment fragment;

    LoadStatusCallback(HRFundAutoIntoSettingFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(FundInBalanceAutoStatusBodyModel status) {
        if (status == null || !fragment.isAdded()) {
            return;
        }
        // Only the exact string "1" counts as on; null or any other value means off.
        fragment.enabled = "1".equals(status.balStatus);
        fragment.holdAmount = status.lowLimit;
        fragment.holdAmountView.setText(status.lowLimit);
        fragment.switchButton.setChecked(fragment.enabled);
        fragment.refreshHint();
    }
}
