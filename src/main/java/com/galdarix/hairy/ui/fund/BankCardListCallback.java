/*
 * Loads the withdrawal cards for the card page through the raw JSON handler. This handler runs the
 * loading dialog itself, showing it in onStartRequest and dismissing it in onFinish. The whole
 * response is stored on the fragment, and its first card is preselected.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Context;

import com.galdarix.hairy.model.api.SimpleJsonHttpResponseHandler;
import com.galdarix.hairy.model.api.model.GetBankCardListResponseModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.google.gson.reflect.TypeToken;

/**
 * The user's withdrawal cards: kept for the card picker, the first one chosen.
 */
class BankCardListCallback extends SimpleJsonHttpResponseHandler<GetBankCardListResponseModel> {

    private final HRFundOutToBankCardFragment fragment;
    private final LoadingDialog dialog;

    BankCardListCallback(HRFundOutToBankCardFragment fragment, Context context, LoadingDialog dialog) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson can parse the response
        // into GetBankCardListResponseModel.
        super(new TypeToken<GetBankCardListResponseModel>() {
        }, context);
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onStartRequest() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onSuccess(GetBankCardListResponseModel cards) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.cardList = cards;
        // A missing or empty body selects nothing, so any earlier selection stays; cardList is
        // still replaced by this response.
        if (cards.body != null && !cards.body.isEmpty()) {
            fragment.selectCard(cards.body.get(0));
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
