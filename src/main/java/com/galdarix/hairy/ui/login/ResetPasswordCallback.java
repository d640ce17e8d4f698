/*
 * After the server accepts a changed password, shows a toast and closes the reset page.
 */
package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The password was changed: the page closes.
 */
class ResetPasswordCallback extends BaseCallBack<Object> {

    private final HRResetPasswordFragment fragment;

    ResetPasswordCallback(HRResetPasswordFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("密码修改成功");
        // PageCloser gets this fragment with RESULT_OK, as in the package's other password
        // callbacks.
        PageCloser.close(fragment, Activity.RESULT_OK);
    }
}
