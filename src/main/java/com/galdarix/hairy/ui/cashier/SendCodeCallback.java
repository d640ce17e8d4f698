package com.galdarix.hairy.ui.cashier;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.QuickPaySMSBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The card's SMS code was sent: the order it belongs to is kept for the binding and the code
 * button counts down.
 */
class SendCodeCallback extends BaseCallBack<QuickPaySMSBodyModel> {

    private final HRNewAddBankCardFragment fragment;

    SendCodeCallback(HRNewAddBankCardFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(QuickPaySMSBodyModel payInfo) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.payInfo = payInfo;
        ToastUtils.show("验证码已发送");
        fragment.countDownHelper.startCountDown();
        fragment.updateNextButtonState();
    }
}
