package com.galdarix.hairy.ui.login;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.LoginBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * Reply to the login: the user is signed in (token, account, phone kept), the action that
 * waited for the login runs and the login screen closes.
 */
class LoginCallback extends BaseCallBack<LoginBodyModel> {

    private final HRLoginActivity activity;
    private final String account;

    LoginCallback(HRLoginActivity activity, Context context, LoadingDialog dialog, String account) {
        super(context, dialog);
        this.activity = activity;
        this.account = account;
    }

    @Override
    protected void onSuccess(LoginBodyModel body) {
        if (body == null) {
            return;
        }
        LoginHelper.saveLogin(body.auth, account, body.mobile, body.email);
        LoginHelper.onLoginSuccess();
        activity.finish();
    }
}
