/*
 * Network callback for the combined reset of login and pay passwords; BaseCallBack receives the
 * context and loading dialog, and only the success path is overridden here.
 */
package com.galdarix.hairy.ui.login;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * Login and pay passwords were reset together: back to the login screen.
 */
class ResetPayPasswordCallback extends BaseCallBack<Object> {

    private final HRSettingPasswordFragment fragment;

    ResetPayPasswordCallback(HRSettingPasswordFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("密码重置成功，请使用新密码登录");
        // closeAll is given the fragment's activity rather than the fragment, unlike the
        // single-page PageCloser.close used by the other callbacks.
        PageCloser.closeAll(fragment.getActivity());
    }
}
