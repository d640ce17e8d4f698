package com.galdarix.hairy.ui.cashier;

import android.view.View;

import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * "Skip" on the card binding that follows registration: the card is bound later, the gesture
 * password comes next.
 */
class RightClickListener implements HRTitleView.OnRightClickListener {

    private final HRNewAddBankCardFragment fragment;

    RightClickListener(HRNewAddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handleBack();
    }
}
