/*
 * Success handler for creating a recharge order on the payment account. It turns the order into
 * SMS verification parameters and passes them, with the amount, to the fragment's sendSmsVerify.
 */
package com.galdarix.hairy.ui.mine;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.constant.BizType;
import com.galdarix.hairy.model.api.model.GetAccountRechargeOrderBodyModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The payment account's recharge order was made: its payment is confirmed by an SMS code.
 */
class KjtRechargeCallback extends BaseCallBack<GetAccountRechargeOrderBodyModel> {

    private final HRRechargeFragment fragment;
    private final String amount;

    KjtRechargeCallback(HRRechargeFragment fragment, Context context, LoadingDialog dialog, String amount) {
        super(context, dialog);
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    protected void onSuccess(GetAccountRechargeOrderBodyModel order) {
        // A null order or a detached fragment ends here, with no SMS step.
        if (order == null || !fragment.isAdded()) {
            return;
        }
        SMSVerifyParamsModel params = new SMSVerifyParamsModel();
        params.bizType = BizType.BIZ_TYPE_RECHARGE.getCode();
        // The same amount string fills both amount and transferAmount, e.g. "200" in each;
        // orderType is the literal "recharge".
        params.amount = amount;
        params.transferAmount = amount;
        params.orderNo = order.orderNo;
        params.orderType = "recharge";
        // The phone comes from the stored account, not from the order reply.
        params.bankPhone = AccountDb.getInstance().getMobile();
        fragment.sendSmsVerify(amount, params);
    }
}
