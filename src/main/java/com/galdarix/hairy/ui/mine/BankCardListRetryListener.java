package com.galdarix.hairy.ui.mine;

import android.view.View;

/**
 * Retry of the card list: it loads again.
 */
class BankCardListRetryListener implements View.OnClickListener {

    private final HRBankCardManagerFragment fragment;

    BankCardListRetryListener(HRBankCardManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadBankCards();
    }
}
