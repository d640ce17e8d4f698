/*
 * Drives the find-password flow once the server returns the account's security info. With no bound
 * phone, it asks the fragment to show the activation dialog. Otherwise it has PayVerifier open the
 * code screen for that phone. When the code passes, it pushes HRSettingPasswordFragment with the
 * account, phone and token so a new login password can be set.
 */
package com.galdarix.hairy.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.galdarix.hairy.enums.BizType;
import com.galdarix.hairy.model.SafeCenterEntity;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.type.PasswordType;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.FragmentUtils;

/**
 * The account exists: without a bound phone it must be activated first (dialog); otherwise a
 * code goes to the bound phone, and once it is typed in the new login password is set.
 */
class FindPwdCallback extends BaseCallBack<SafeCenterEntity> {

    private final HRFindPwdFragment fragment;
    private final String account;

    FindPwdCallback(HRFindPwdFragment fragment, Context context, LoadingDialog dialog, String account) {
        super(context, dialog);
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    protected void onSuccess(SafeCenterEntity body) {
        // A null activity means the fragment is detached, so nothing is shown.
        if (fragment.getActivity() == null) {
            return;
        }
        // A missing body is treated like an account without a bound phone.
        if (body == null || TextUtils.isEmpty(body.bindPhone)) {
            fragment.showAccountDialog(account);
            return;
        }
        // The phone is kept final so the inner callback can send the same number on to the
        // password page.
        final String phone = body.bindPhone;
        // The code is sent for the REFIND_LOGIN_SMS business type. PayVerifier holds this callback
        // until the code screen reports success.
        PayVerifier.verify(fragment.getActivity(), phone, BizType.REFIND_LOGIN_SMS.getCode(),
                new PayVerifier.VerifyCallback() {
                    @Override
                    public void onVerified(String token) {
                        // The check may pass after the user has left this page, so attachment is
                        // checked again.
                        if (fragment.getActivity() == null) {
                            return;
                        }
                        HRSettingPasswordFragment next = new HRSettingPasswordFragment();
                        Bundle args = new Bundle();
                        args.putString(PasswordType.class.getName(), PasswordType.Password_Login.getValue());
                        // The password type and setting type 1 choose what the next page sets. The
                        // token is the server's proof from the code check.
                        args.putInt(HRSettingPasswordFragment.SETTING_PASSWORD_TYPE_KEY, 1);
                        args.putString("account", account);
                        args.putString("phone", phone);
                        args.putString("token", token);
                        next.setArguments(args);
                        FragmentUtils.addFragment(fragment.getFragmentManager(), next);
                    }
                });
    }
}
