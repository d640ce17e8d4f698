/*
 * Called by the cashier dialog when a recharge payment completes: the pay mode is ignored, and the
 * recharge page closes with the amount read back from its input.
 */
package com.galdarix.hairy.ui.mine;

import android.app.Activity;
import android.content.Intent;

import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.cashier.HRCashierDialog;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The recharge was paid: the page closes with RESULT_OK and the amount ("money").
 */
class CashierResultCallback implements HRCashierDialog.OnResultCallback {

    private final HRRechargeFragment fragment;

    CashierResultCallback(HRRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String payMode) {
        ToastUtils.show("充值成功");
        Intent data = new Intent();
        data.putExtra("money", StringUtils.toDouble(fragment.amountInput.getText().toString()));
        PageCloser.close(fragment, Activity.RESULT_OK, data);
    }
}
