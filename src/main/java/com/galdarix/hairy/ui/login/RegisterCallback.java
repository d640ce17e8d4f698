/*
 * Turns a successful registration into a sign-in. The token is saved with the phone as the login
 * name, the action waiting for sign-in runs, and the hosting activity finishes.
 */
package com.galdarix.hairy.ui.login;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.RegisterResponseBody;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The account was registered: the user is signed in with it and the login screen closes.
 */
class RegisterCallback extends BaseCallBack<RegisterResponseBody> {

    private final HRRegisterFragment fragment;
    private final String phone;

    RegisterCallback(HRRegisterFragment fragment, Context context, LoadingDialog dialog, String phone) {
        super(context, dialog);
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    protected void onSuccess(RegisterResponseBody body) {
        // Without a body there is no token, so nothing is saved and the page stays open.
        if (body == null) {
            return;
        }
        // The phone serves as both user name and phone number, and no e-mail is stored.
        LoginHelper.saveLogin(body.auth, phone, phone, null);
        ToastUtils.show("注册成功");
        // This runs only after saveLogin, so the waiting action already sees the new token.
        LoginHelper.onLoginSuccess();
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
