/*
 * Runs after the recharge request succeeds: it hands the SMS parameters to PayVerifier, and only
 * that verifier's callback shows the success toast and closes the recharge page.
 */
package com.galdarix.hairy.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.login.PayVerifier;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The SMS check of the recharge may start: once the code is confirmed the recharge is done and
 * the page closes with RESULT_OK and the amount ("money").
 */
class RechargeSmsCallback extends BaseCallBack<Object> {

    private final HRRechargeFragment fragment;
    private final SMSVerifyParamsModel params;
    /**
     * The amount stays the typed text here; it is turned into a double only when the page closes,
     * so the caller reads a number under "money".
     */
    private final String amount;

    RechargeSmsCallback(HRRechargeFragment fragment, Context context, LoadingDialog dialog,
            SMSVerifyParamsModel params, String amount) {
        super(context, dialog);
        this.fragment = fragment;
        this.params = params;
        this.amount = amount;
    }

    @Override
    protected void onSuccess(Object body) {
        // A fragment no longer attached to an activity has nothing to host the SMS step, so the
        // reply is dropped without closing anything.
        if (fragment.getActivity() == null) {
            return;
        }
        PayVerifier.verify(fragment.getActivity(), params, new PayVerifier.VerifyCallback() {
            @Override
            public void onVerified(String token) {
                ToastUtils.show("充值成功");
                Intent data = new Intent();
                data.putExtra("money", StringUtils.toDouble(amount));
                PageCloser.close(fragment, Activity.RESULT_OK, data);
            }
        });
    }
}
