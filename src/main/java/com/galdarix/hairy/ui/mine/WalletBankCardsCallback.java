/*
 * Handles the reply listing the user's withdrawal cards and routes the wallet fragment either to
 * binding a card or to withdrawing, passing along the fragment's stored balance.
 */
package com.galdarix.hairy.ui.mine;

import android.content.Context;

import com.galdarix.hairy.model.api.SimpleJsonHttpResponseHandler;
import com.galdarix.hairy.model.api.model.GetBankCardListResponseModel;
import com.galdarix.hairy.ui.cashier.HRBindWithdrawBankCardFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.google.gson.reflect.TypeToken;

/**
 * The user's withdrawal cards: the withdrawal page opens with them; without one a card is
 * bound first (request 10004).
 */
class WalletBankCardsCallback extends SimpleJsonHttpResponseHandler<GetBankCardListResponseModel> {

    private final HRMineWalletFragment fragment;
    private final LoadingDialog dialog;

    WalletBankCardsCallback(HRMineWalletFragment fragment, Context context, LoadingDialog dialog) {
        super(new TypeToken<GetBankCardListResponseModel>() {
        }, context);
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(GetBankCardListResponseModel cards) {
        // The reply can come after the user has left the wallet page; returning early avoids
        // starting a page from a detached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        if (cards.body == null || cards.body.isEmpty()) {
            HRBindWithdrawBankCardFragment.start(fragment);
        } else {
            HRWithdrawCashFragment.start(fragment, cards, fragment.balance);
        }
    }

    @Override
    public void onFinish() {
        // The dialog may be null when the caller showed none.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
