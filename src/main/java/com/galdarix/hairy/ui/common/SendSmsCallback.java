package com.galdarix.hairy.ui.common;

import android.content.Context;
import android.widget.Toast;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * A new code for the payment or card binding was sent by SMS: the code button of
 * HRVerificationCodeFragment counts down again.
 */
class SendSmsCallback extends BaseCallBack<Object> {

    private final HRVerificationCodeFragment fragment;

    SendSmsCallback(HRVerificationCodeFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("验证码已发送", Toast.LENGTH_SHORT);
        if (fragment.isAdded()) {
            fragment.startCountdown();
        }
    }
}
