package com.galdarix.hairy.ui.cashier;

import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.login.PayVerifier;

/**
 * The card payment was confirmed with its SMS code: whoever opened the cashier hears the way
 * it was paid.
 */
class SignPayCallback implements PayVerifier.VerifyCallback {

    private final HRCashierDialog dialog;
    private final SMSVerifyParamsModel params;

    SignPayCallback(HRCashierDialog dialog, SMSVerifyParamsModel params) {
        this.dialog = dialog;
        this.params = params;
    }

    @Override
    public void onVerified(String token) {
        HRCashierDialog.OnResultCallback callback = dialog.getCallback();
        if (callback != null) {
            callback.onResult(params.payMode);
        }
    }
}
