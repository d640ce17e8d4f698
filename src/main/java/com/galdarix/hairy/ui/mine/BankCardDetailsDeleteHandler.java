/*
 * Success handler for deleting a card from its details page: after a toast the page finishes with
 * RESULT_DELETED, carrying the card so the caller can identify which one was removed.
 */
package com.galdarix.hairy.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The card was deleted: the details page closes with RESULT_DELETED and the card.
 */
class BankCardDetailsDeleteHandler extends BaseCallBack<Object> {

    private final HRBankCardDetailsFragment fragment;

    BankCardDetailsDeleteHandler(HRBankCardDetailsFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("删除成功");
        Intent data = new Intent();
        // The card is read from the fragment at success time; the "bankCardDetails" key must match
        // the one the caller reads from the result.
        data.putExtra("bankCardDetails", fragment.bankCard);
        fragment.finishWithResult(HRBankCardDetailsFragment.RESULT_DELETED, data);
    }
}
