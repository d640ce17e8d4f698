/*
 * Handles the answer to binding a card on HRNewAddBankCardFragment; after the toast, the
 * fragment's isRegisterBindCard flag picks how the page is left.
 */
package com.galdarix.hairy.ui.cashier;

import android.app.Activity;
import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The card is bound: after registration the gesture password comes next, otherwise the page
 * closes with RESULT_OK.
 */
class BindCardResultCallback extends BaseCallBack<Object> {

    private final HRNewAddBankCardFragment fragment;

    BindCardResultCallback(HRNewAddBankCardFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("绑卡成功");
        // In the registration flow the fragment's handleBack takes over and PageCloser is not
        // called here, so no result Intent is set by this callback.
        if (fragment.isRegisterBindCard) {
            fragment.handleBack();
        } else {
            PageCloser.close(fragment, Activity.RESULT_OK);
        }
    }
}
