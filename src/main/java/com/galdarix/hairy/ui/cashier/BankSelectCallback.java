package com.galdarix.hairy.ui.cashier;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBankCardBinBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The bank of the withdrawal card's number is known: it is shown and the card can be bound.
 */
class BankSelectCallback extends BaseCallBack<GetBankCardBinBodyModel> {

    private final HRBindWithdrawBankCardFragment fragment;
    private final String cardNumber;

    BankSelectCallback(HRBindWithdrawBankCardFragment fragment, Context context, LoadingDialog dialog, String cardNumber) {
        super(context, dialog);
        this.fragment = fragment;
        this.cardNumber = cardNumber;
    }

    @Override
    protected void onSuccess(GetBankCardBinBodyModel cardBin) {
        if (cardBin == null || !fragment.isAdded()) {
            return;
        }
        fragment.bankCardBin = cardBin;
        // bankPhone is what the bind sends as its card number: this number, with the bank found for it
        fragment.bankPhone = cardNumber;
        fragment.bankNameText.setText(cardBin.bankName);
        fragment.bindButton.setEnabled(true);
    }
}
