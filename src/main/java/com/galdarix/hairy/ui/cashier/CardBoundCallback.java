package com.galdarix.hairy.ui.cashier;

import android.app.Activity;
import android.content.Intent;

import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.login.PayVerifier;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The card's SMS code was confirmed, so the card is bound (and a pending payment made with
 * it): the card details page closes with RESULT_OK and the card.
 */
abstract class CardBoundCallback implements PayVerifier.VerifyCallback {

    private final HRWriteBankCardInfoFragment fragment;
    private final String message;

    CardBoundCallback(HRWriteBankCardInfoFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onVerified(String token) {
        ToastUtils.show(message);
        Intent data = new Intent();
        data.putExtra("bankcard_info", fragment.cardBin);
        PageCloser.close(fragment, Activity.RESULT_OK, data);
    }
}
