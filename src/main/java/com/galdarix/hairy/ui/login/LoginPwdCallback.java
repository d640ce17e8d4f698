package com.galdarix.hairy.ui.login;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The activated account has its passwords: back to the login screen to sign in with them.
 */
class LoginPwdCallback extends BaseCallBack<Object> {

    private final HRSettingLoginPwdAndPayPwdFragment fragment;

    LoginPwdCallback(HRSettingLoginPwdAndPayPwdFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("账户已激活，请登录");
        PageCloser.closeAll(fragment.getActivity());
    }
}
