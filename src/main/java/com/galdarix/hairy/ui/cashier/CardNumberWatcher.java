/*
 * Keeps the next button of HRAddBankCardFragment in step with two fields: after any change to a
 * watched field it checks both the holder's name and the card number, not just the field that
 * changed.
 */
package com.galdarix.hairy.ui.cashier;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * "Next" is enabled while the holder's name and the card number are filled in.
 */
class CardNumberWatcher implements TextWatcher {

    private final HRAddBankCardFragment fragment;

    CardNumberWatcher(HRAddBankCardFragment fragment) {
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
        // A null button means the views are not set up yet, so the check is skipped instead of
        // failing.
        if (fragment.nextButton == null) {
            return;
        }
        fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.masterNameEdit.getText())
                && !TextUtils.isEmpty(fragment.cardNumberEdit.getText()));
    }
}
