/*
 * Success handler for setting the unified login name. It mirrors SelectLoginNameCallback: the name
 * from construction is saved through AcceleratorManager, a toast shows and the fragment closes
 * with RESULT_OK.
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
 * The unified login name was accepted: it is remembered for the login screen and the page
 * closes.
 */
class UnionAccountCallback extends BaseCallBack<Object> {

    private final HRSetUnionAccountFragment fragment;
    private final String name;

    UnionAccountCallback(HRSetUnionAccountFragment fragment, Context context, LoadingDialog dialog, String name) {
        super(context, dialog);
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    protected void onSuccess(Object body) {
        // The name comes from the constructor; the reply body is not read.
        AcceleratorManager.getInstance().save(name);
        ToastUtils.show("登录名设置成功");
        PageCloser.close(fragment, Activity.RESULT_OK);
    }
}
