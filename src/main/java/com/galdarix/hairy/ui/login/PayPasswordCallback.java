/*
 * Confirms with a toast that the server accepted the new pay password, then closes the password
 * page.
 */
package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The pay password is set: the page closes with RESULT_OK.
 */
class PayPasswordCallback extends BaseCallBack<Object> {

    private final HRSettingPasswordFragment fragment;

    PayPasswordCallback(HRSettingPasswordFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("支付密码设置成功");
        // PageCloser gets this fragment with RESULT_OK as the result of a successful setting.
        PageCloser.close(fragment, Activity.RESULT_OK);
    }
}
