/*
 * Watches the fields of HRNewAddBankCardFragment and, after each change, has the fragment
 * recompute the next button's state.
 */
package com.galdarix.hairy.ui.cashier;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * "Next" follows the four fields (see updateNextButtonState).
 */
class InputTextWatcher implements TextWatcher {

    private final HRNewAddBankCardFragment fragment;

    InputTextWatcher(HRNewAddBankCardFragment fragment) {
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
        // The send-code button serves as the sign that the views exist; before that,
        // updateNextButtonState is not called.
        if (fragment.sendCodeButton != null) {
            fragment.updateNextButtonState();
        }
    }
}
