/*
 * Reply to the bind-card request of HRWriteBankCardInfoFragment. On success it shows a toast and
 * closes the page through PageCloser, which finishes the HRCommonActivity when this is its only
 * page, and otherwise pops the fragment and hands the result to its starter.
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
 * The card was bound: the card details page closes with RESULT_OK and the card.
 */
class BankCardBindCallback extends BaseCallBack<Object> {

    private final HRWriteBankCardInfoFragment fragment;

    BankCardBindCallback(HRWriteBankCardInfoFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("绑卡成功");
        Intent data = new Intent();
        // The result carries the fragment's cardBin under the key bankcard_info.
        data.putExtra("bankcard_info", fragment.cardBin);
        PageCloser.close(fragment, Activity.RESULT_OK, data);
    }
}
