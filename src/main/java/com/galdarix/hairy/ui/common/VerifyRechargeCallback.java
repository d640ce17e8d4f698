package com.galdarix.hairy.ui.common;

import android.content.Context;

import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The SMS code of a quick-pay payment or recharge was accepted: as VerifyCodeCallback, the code
 * page closes and the payment flow goes on.
 */
class VerifyRechargeCallback extends VerifyCodeCallback {

    VerifyRechargeCallback(HRVerificationCodeFragment fragment, Context context, LoadingDialog dialog) {
        super(fragment, context, dialog);
    }
}
