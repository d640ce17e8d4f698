/*
 * Recomputes the OK button of the transfer-in page whenever the amount changes. It replays the
 * agreement box's current state through the page's onCheckedChanged, so one method decides the
 * button for both inputs.
 */
package com.galdarix.hairy.ui.fund;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * "OK" follows the amount and the agreement box (see onCheckedChanged of the page).
 */
class FundInMoneyWatcher implements TextWatcher {

    private final HRFundInFragment fragment;

    FundInMoneyWatcher(HRFundInFragment fragment) {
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
        // Both views must be bound; before that, the change is ignored.
        if (fragment.checkBox != null && fragment.okButton != null) {
            fragment.onCheckedChanged(fragment.checkBox, fragment.checkBox.isChecked());
        }
    }
}
