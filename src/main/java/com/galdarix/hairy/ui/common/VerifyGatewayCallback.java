package com.galdarix.hairy.ui.common;

import android.content.Context;

import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The SMS code of a gateway payment was accepted: as VerifyCodeCallback, the code page closes and
 * the payment flow goes on.
 */
class VerifyGatewayCallback extends VerifyCodeCallback {

    VerifyGatewayCallback(HRVerificationCodeFragment fragment, Context context, LoadingDialog dialog) {
        super(fragment, context, dialog);
    }
}
