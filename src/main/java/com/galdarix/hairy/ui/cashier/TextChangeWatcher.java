/*
 * Watches the card detail fields of HRWriteBankCardInfoFragment and, after each change, replays
 * the agreement checkbox's current state into onCheckedChanged, so one method decides the button
 * for typing and ticking alike.
 */
package com.galdarix.hairy.ui.cashier;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * "Next" follows the card detail fields (see onCheckedChanged of the page).
 */
class TextChangeWatcher implements TextWatcher {

    private final HRWriteBankCardInfoFragment fragment;

    TextChangeWatcher(HRWriteBankCardInfoFragment fragment) {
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
        // Both views must exist, as the checkbox is passed in and read.
        if (fragment.agreementCheckBox != null && fragment.nextButton != null) {
            fragment.onCheckedChanged(fragment.agreementCheckBox, fragment.agreementCheckBox.isChecked());
        }
    }
}
