/*
 * Handles a successful fund account opening. A toast is shown and the page is closed with
 * RESULT_OK and no data, so the caller learns only that it succeeded.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The fund account is open: the page closes with RESULT_OK.
 */
class RateCallback extends BaseCallBack<Object> {

    private final HRFundAccountCreateFragment fragment;

    RateCallback(HRFundAccountCreateFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("开户成功");
        PageCloser.close(fragment, android.app.Activity.RESULT_OK);
    }
}
