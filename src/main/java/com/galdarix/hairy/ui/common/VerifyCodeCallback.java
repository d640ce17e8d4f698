package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.content.Context;

import com.galdarix.hairy.model.SafeCenterEntity;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.login.PayVerifier;

/**
 * The code typed into HRVerificationCodeFragment was accepted: the code page closes and the
 * flow that asked for the check goes on through PayVerifier.onVerified with the token the server
 * gave (null when the reply has none). A refused code leaves the page open with the message.
 */
class VerifyCodeCallback extends BaseCallBack<SafeCenterEntity> {

    private final HRVerificationCodeFragment fragment;

    VerifyCodeCallback(HRVerificationCodeFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(SafeCenterEntity body) {
        String token = body == null ? null : body.token;
        if (fragment.isAdded()) {
            fragment.setResult(Activity.RESULT_OK);
            fragment.finish();
        }
        PayVerifier.onVerified(token);
    }
}
