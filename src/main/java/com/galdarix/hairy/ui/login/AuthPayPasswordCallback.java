package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The pay password of a newly signed-in user is set: the sign-in (with its token) is complete,
 * so the action that waited for it runs and the page closes.
 */
class AuthPayPasswordCallback extends BaseCallBack<Object> {

    private final HRSettingPasswordFragment fragment;
    private final String auth;

    AuthPayPasswordCallback(HRSettingPasswordFragment fragment, Context context, LoadingDialog dialog, String auth) {
        super(context, dialog);
        this.fragment = fragment;
        this.auth = auth;
    }

    @Override
    protected void onSuccess(Object body) {
        AccountDb.getInstance().setAuth(auth);
        ToastUtils.show("支付密码设置成功");
        LoginHelper.onLoginSuccess();
        PageCloser.close(fragment, Activity.RESULT_OK);
    }
}
