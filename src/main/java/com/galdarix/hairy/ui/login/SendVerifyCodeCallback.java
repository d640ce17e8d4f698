/*
 * Success handler for sending the registration SMS code: it records on the fragment which phone
 * the code went to, and starts the resend countdown.
 */
package com.galdarix.hairy.ui.login;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The registration code was sent to the phone: the countdown of the code button starts.
 */
class SendVerifyCodeCallback extends BaseCallBack<Object> {

    private final HRRegisterFragment fragment;
    private final String phone;

    SendVerifyCodeCallback(HRRegisterFragment fragment, Context context, LoadingDialog dialog, String phone) {
        super(context, dialog);
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    protected void onSuccess(Object body) {
        // Stored before the attached check, so the number is recorded whether or not the countdown
        // can start.
        fragment.phone = phone;
        ToastUtils.show("验证码已发送");
        // The countdown starts only for an attached fragment with a timer; otherwise only the
        // toast shows.
        if (fragment.isAdded() && fragment.codeTimer != null) {
            fragment.codeTimer.startCountdown();
        }
    }
}
