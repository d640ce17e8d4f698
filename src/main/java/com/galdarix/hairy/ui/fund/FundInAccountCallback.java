/*
 * Fills the start-of-earnings line on the transfer-in page from the fund info reply. The date it
 * needs sits under fund.fundRate.benefitDate.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetFundInforBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The fund the money goes into: when its earnings start is shown.
 */
class FundInAccountCallback extends BaseCallBack<GetFundInforBodyModel> {

    private final HRFundInFragment fragment;

    FundInAccountCallback(HRFundInFragment fragment, Context context, LoadingDialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetFundInforBodyModel fund) {
        // A null reply, missing rate data or a detached page leaves the view as laid out.
        if (fund == null || fund.fundRate == null || !fragment.isAdded()) {
            return;
        }
        // An empty benefitDate keeps the existing text instead of building a sentence with a gap.
        if (!TextUtils.isEmpty(fund.fundRate.benefitDate)) {
            fragment.profitTimeView.setText("预计" + fund.fundRate.benefitDate + "开始产生收益");
        }
    }
}
