package com.galdarix.hairy.ui.cashier;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBankCardBinBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The card number's bank is known: the card details page opens (phone, and for credit cards
 * expiry and CVV2).
 */
class CardNextCallback extends BaseCallBack<GetBankCardBinBodyModel> {

    private final HRAddBankCardFragment fragment;
    private final String holderName;

    CardNextCallback(HRAddBankCardFragment fragment, Context context, LoadingDialog dialog, String holderName) {
        super(context, dialog);
        this.fragment = fragment;
        this.holderName = holderName;
    }

    @Override
    protected void onSuccess(GetBankCardBinBodyModel cardBin) {
        if (cardBin == null || fragment.getActivity() == null) {
            return;
        }
        HRWriteBankCardInfoFragment.start(fragment.getActivity(), fragment.verifyParams, holderName, cardBin, false);
    }
}
