package com.galdarix.hairy.ui.fund;

import android.app.Activity;
import android.content.Intent;

import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.cashier.HRCashierDialog;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The money was paid into the fund: the card pages close, the account is reloaded and the page
 * closes with RESULT_OK and the amount ("money").
 */
class FundInCashierCallback implements HRCashierDialog.OnResultCallback {

    private final HRFundInFragment fragment;
    private final String amount;

    FundInCashierCallback(HRFundInFragment fragment, String amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onResult(String payMode) {
        ToastUtils.show("转入成功");
        de.greenrobot.event.EventBus.getDefault().post(HRFundInFragment.CLOSE_TAG);
        if (HRMainActivity.messageHandler != null) {
            HRMainActivity.messageHandler.obtainMessage(1001).sendToTarget();
        }
        Intent data = new Intent();
        data.putExtra("money", StringUtils.toDouble(amount));
        PageCloser.close(fragment, Activity.RESULT_OK, data);
    }
}
