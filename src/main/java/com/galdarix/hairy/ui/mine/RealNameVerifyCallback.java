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
 * The real name was accepted: it is kept with the user (the holder of the user's cards), and
 * the page closes with RESULT_OK and the name ("name").
 */
class RealNameVerifyCallback extends BaseCallBack<Object> {

    private final HRRealNameVerifyFragment fragment;
    private final String realName;

    RealNameVerifyCallback(HRRealNameVerifyFragment fragment, Context context, LoadingDialog dialog, String realName) {
        super(context, dialog);
        this.fragment = fragment;
        this.realName = realName;
    }

    @Override
    protected void onSuccess(Object body) {
        BankCardRecord record = AccountDb.getInstance().getRecord();
        if (record != null) {
            record.setRealName(realName);
            record.setIsNameAuthorized(Boolean.TRUE);
            AccountDb.getInstance().saveRecord(record);
        }
        ToastUtils.show("实名认证成功");
        Intent data = new Intent();
        data.putExtra("name", realName);
        PageCloser.close(fragment, Activity.RESULT_OK, data);
    }
}
