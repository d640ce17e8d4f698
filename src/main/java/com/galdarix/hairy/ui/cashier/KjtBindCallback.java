package com.galdarix.hairy.ui.cashier;

import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;

/**
 * The card was bound to the payment account together with the holder's ID number.
 */
class KjtBindCallback extends CardBoundCallback {

    KjtBindCallback(HRWriteBankCardInfoFragment fragment, SMSVerifyParamsModel params) {
        super(fragment, "绑卡成功");
    }
}
