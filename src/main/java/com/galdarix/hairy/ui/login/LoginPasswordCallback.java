/*
 * Ends the find-password flow once the server accepts the new login password, with a toast asking
 * the user to sign in with it.
 */
package com.galdarix.hairy.ui.login;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The new login password is set (password found again): back to the login screen.
 */
class LoginPasswordCallback extends BaseCallBack<Object> {

    private final HRSettingPasswordFragment fragment;

    LoginPasswordCallback(HRSettingPasswordFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("密码设置成功，请使用新密码登录");
        // This goes through closeAll on the host activity instead of closing just this fragment,
        // as the toast sends the user to sign in again.
        PageCloser.closeAll(fragment.getActivity());
    }
}
