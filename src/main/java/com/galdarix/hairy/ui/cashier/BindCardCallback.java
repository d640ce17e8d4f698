/*
 * Handles the answer to binding a withdrawal card: the toast shows, fragment.bankCardBin goes into
 * the result Intent under bankcard_info, and PageCloser ends the page with RESULT_OK.
 */
package com.galdarix.hairy.ui.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The withdrawal card is bound: the page closes with RESULT_OK and the card.
 */
class BindCardCallback extends BaseCallBack<Object> {

    private final HRBindWithdrawBankCardFragment fragment;

    BindCardCallback(HRBindWithdrawBankCardFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("绑卡成功");
        Intent data = new Intent();
        // bankCardBin is read when the answer arrives, not when the callback was built, so its
        // value at that moment is what the page returns.
        data.putExtra("bankcard_info", fragment.bankCardBin);
        PageCloser.close(fragment, Activity.RESULT_OK, data);
    }
}
