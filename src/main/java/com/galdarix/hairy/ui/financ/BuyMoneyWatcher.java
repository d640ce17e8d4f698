/*
 * Keeps HRBuyProductFragment's buy button in step with the typed amount. After every edit it runs
 * the screen's onCheckedChanged again with the checkbox's current state; the other two TextWatcher
 * callbacks do nothing.
 */
package com.galdarix.hairy.ui.financ;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The buy button follows the amount (see onCheckedChanged of the screen).
 */
class BuyMoneyWatcher implements TextWatcher {

    private final HRBuyProductFragment fragment;

    BuyMoneyWatcher(HRBuyProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Does nothing until both views exist.
        if (fragment.financCheckBox != null && fragment.buyButton != null) {
            fragment.onCheckedChanged(fragment.financCheckBox, fragment.financCheckBox.isChecked());
        }
    }
}
