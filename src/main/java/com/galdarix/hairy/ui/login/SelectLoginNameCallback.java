/*
 * Success handler for confirming a chosen login name. The name is taken at construction rather
 * than from the reply body, which is ignored. It is saved through AcceleratorManager, then the
 * fragment closes with RESULT_OK so its caller can react.
 */
package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The chosen login name was confirmed: it is remembered for the login screen and the page
 * closes.
 */
class SelectLoginNameCallback extends BaseCallBack<Object> {

    private final HRSelectLoginNameFragment fragment;
    private final String name;

    SelectLoginNameCallback(HRSelectLoginNameFragment fragment, Context context, LoadingDialog dialog, String name) {
        super(context, dialog);
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    protected void onSuccess(Object body) {
        // Saved before the page closes, so the stored name is already in place when the caller
        // handles RESULT_OK.
        AcceleratorManager.getInstance().save(name);
        ToastUtils.show("登录名设置成功");
        PageCloser.close(fragment, Activity.RESULT_OK);
    }
}
