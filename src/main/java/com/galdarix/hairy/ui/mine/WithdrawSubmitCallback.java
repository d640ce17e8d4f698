package com.galdarix.hairy.ui.mine;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

import java.util.Map;

/**
 * The withdrawal was accepted: its result is asked for with the request id the server gave.
 */
class WithdrawSubmitCallback extends BaseCallBack<Object> {

    private final HRWithdrawCashFragment fragment;

    /**
     * @param money the amount withdrawn
     */
    WithdrawSubmitCallback(HRWithdrawCashFragment fragment, Context context, LoadingDialog dialog, String money) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        if (!fragment.isAdded()) {
            return;
        }
        String requestId = null;
        if (body instanceof String) {
            requestId = (String) body;
        } else if (body instanceof Map && ((Map<?, ?>) body).get("requestId") != null) {
            requestId = String.valueOf(((Map<?, ?>) body).get("requestId"));
        }
        fragment.queryWithdraw(requestId);
    }
}
