/*
 * Handles the server's reply to saving the kept balance. BaseCallBack is built with the context
 * and the loading dialog. On success, the amount captured at construction is returned to the
 * caller in a result Intent.
 */
package com.galdarix.hairy.ui.fund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * Automatic transfer is on with the kept balance: the page closes with RESULT_OK and the
 * amount.
 */
class AmountSubmitCallback extends BaseCallBack<Object> {

    private final HRFundAutoAmountSettingFragment fragment;
    /**
     * The amount exactly as typed; it is sent back unchanged under the "amount" extra.
     */
    private final String amount;

    AmountSubmitCallback(HRFundAutoAmountSettingFragment fragment, Context context, LoadingDialog dialog, String amount) {
        super(context, dialog);
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("设置成功");
        Intent data = new Intent();
        data.putExtra("amount", amount);
        PageCloser.close(fragment, Activity.RESULT_OK, data);
    }
}
