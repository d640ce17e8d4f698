/*
 * Success handler for binding a phone. The number from construction is written into the stored
 * account record. Then a toast shows and the page closes, passing the number back to the caller.
 */
package com.galdarix.hairy.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.model.db.BankCardRecord;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The phone is bound: it is kept with the user, and the page closes with RESULT_OK and the
 * phone ("phone").
 */
class BindingPhoneHandler extends BaseCallBack<Object> {

    private final HRBindingMobilePhoneFragment fragment;
    private final String phone;

    BindingPhoneHandler(HRBindingMobilePhoneFragment fragment, Context context, LoadingDialog dialog, String phone) {
        super(context, dialog);
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    protected void onSuccess(Object body) {
        // Only an existing record is updated; without a saved record the database is left alone,
        // but the page still closes with RESULT_OK.
        BankCardRecord record = AccountDb.getInstance().getRecord();
        if (record != null) {
            record.setBindPhone(phone);
            AccountDb.getInstance().saveRecord(record);
        }
        ToastUtils.show("绑定成功");
        // The record is saved before the page closes, so anything reading AccountDb after the
        // result sees the new phone.
        Intent data = new Intent();
        data.putExtra("phone", phone);
        PageCloser.close(fragment, Activity.RESULT_OK, data);
    }
}
