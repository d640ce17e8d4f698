/*
 * Acts on the result of the pay-password dialog opened by HRBuyProductFragment. When the user
 * confirmed, it sends a balance payment for the fragment's product. The amounts are strings fixed
 * at construction: investAmount goes out as both amount and transferAmount, and licaijinAmount as
 * the fee. On success the fragment's deductBalance is called, a toast appears, two messages go to
 * HRMainActivity's handler and the page closes with RESULT_OK.
 */
package com.galdarix.hairy.ui.financ;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.constant.BizType;
import com.galdarix.hairy.model.api.constant.TradeType;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.DialogResultListener;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The investment was confirmed with the pay password: it is paid from the balance (finance
 * gold first); then the balances shown are lowered, the lists reload and the page closes.
 */
class InvestVerifyListener implements DialogResultListener {

    private final HRBuyProductFragment fragment;
    private final String investAmount;
    private final String licaijinAmount;

    InvestVerifyListener(HRBuyProductFragment fragment, String investAmount, String licaijinAmount) {
        this.fragment = fragment;
        this.investAmount = investAmount;
        this.licaijinAmount = licaijinAmount;
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        // A cancelled dialog, a missing result Intent or a detached fragment ends here without a
        // request.
        if (resultCode != Activity.RESULT_OK || data == null || fragment.getActivity() == null) {
            return;
        }
        String payPassword = data.getStringExtra("payPassword");
        // An empty or absent password sends nothing.
        if (TextUtils.isEmpty(payPassword)) {
            return;
        }
        SMSVerifyParamsModel params = new SMSVerifyParamsModel();
        params.bizType = BizType.ACCOUNT_BALANCE_PAY.getCode();
        params.tradeTypeCode = TradeType.Trade_Financing.getCode();
        // bizNo and subject come from the fragment's detail, the product being bought.
        params.bizNo = String.valueOf(fragment.detail.id);
        params.subject = fragment.detail.title;
        params.amount = investAmount;
        params.transferAmount = investAmount;
        params.fee = licaijinAmount;
        params.password = payPassword;
        LoadingDialog dialog = LoadingDialog.show(fragment.getActivity());
        ApiClient.getInstance().balancePay(params, new BaseCallBack<Object>(fragment.getActivity(), dialog) {
            @Override
            protected void onSuccess(Object body) {
                if (!fragment.isAdded()) {
                    return;
                }
                // Both strings must parse as numbers here; for example, "1000" and "20" reach
                // deductBalance as 1000.0 and 20.0.
                fragment.deductBalance(Double.parseDouble(investAmount), Double.parseDouble(licaijinAmount));
                ToastUtils.show("投资成功");
                // messageHandler is a static field and may be null; then no messages are sent, but
                // the page still closes.
                if (HRMainActivity.messageHandler != null) {
                    HRMainActivity.messageHandler.obtainMessage(1004).sendToTarget();
                    HRMainActivity.messageHandler.obtainMessage(1001).sendToTarget();
                }
                PageCloser.close(fragment, Activity.RESULT_OK);
            }
        });
    }
}
