/*
 * Handles a successful fund-to-balance transfer. After the toast, FundOutPages.transferDone asks
 * the main activity to reload the account when its handler exists. It then closes the parent
 * transfer-out page, or this page if the parent is not an HRBaseFragment.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The transfer from the fund to the balance went through.
 */
class BalanceTransferCallback extends BaseCallBack<Object> {

    private final HRFundOutToBalanceFragment fragment;

    BalanceTransferCallback(HRFundOutToBalanceFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("转出成功");
        FundOutPages.transferDone(fragment);
    }
}
