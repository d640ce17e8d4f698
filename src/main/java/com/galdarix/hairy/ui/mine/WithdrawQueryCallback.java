/*
 * Reads the withdrawal's trade status after submission and either toasts the failure and stays, or
 * toasts the server message and closes the page.
 */
package com.galdarix.hairy.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.PayResultBodyModel;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The withdrawal's result: unless it failed ("2") the page closes with RESULT_OK and the
 * amount ("money").
 */
class WithdrawQueryCallback extends BaseCallBack<PayResultBodyModel> {

    private final HRWithdrawCashFragment fragment;

    WithdrawQueryCallback(HRWithdrawCashFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(PayResultBodyModel result) {
        // Only tradeStatus "2" keeps the page open; any other status, and a null result, count as
        // submitted.
        if (result != null && "2".equals(result.tradeStatus)) {
            ToastUtils.show(StringUtils.isEmpty(result.message) ? "提现失败" : result.message);
            return;
        }
        ToastUtils.show(result == null || StringUtils.isEmpty(result.message) ? "提现申请已提交" : result.message);
        Intent data = new Intent();
        data.putExtra("money", StringUtils.toDouble(result == null ? null : result.amount));
        PageCloser.close(fragment, Activity.RESULT_OK, data);
    }
}
