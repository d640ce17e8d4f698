/*
 * Receives the trade-password dialog's result and, only when it returns OK with a non-empty
 * "payPwd" extra, asks the fragment to submit the transfer; any other result is dropped without a
 * message.
 */
package com.galdarix.hairy.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galdarix.hairy.ui.base.FragmentResultCallback;

/**
 * 校验交易密码的结果回调
 */
class CheckPassResultCallback implements FragmentResultCallback {

    FundOutToBalanceFragment fragment;

    CheckPassResultCallback(FundOutToBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            String payPwd = data.getStringExtra("payPwd");
            // A missing or empty password ends the flow here, and the request is never sent.
            if (!TextUtils.isEmpty(payPwd)) {
                FundOutToBalanceFragment.doFundOut(fragment, payPwd);
            }
        }
    }
}
