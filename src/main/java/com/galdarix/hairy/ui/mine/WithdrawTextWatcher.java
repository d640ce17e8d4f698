/*
 * Enables the withdraw fragment's OK button only while its amount field holds text, re-checked
 * after every edit.
 */
package com.galdarix.hairy.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * "OK" is enabled while an amount is typed in.
 */
class WithdrawTextWatcher implements TextWatcher {

    private final HRWithdrawCashFragment fragment;

    WithdrawTextWatcher(HRWithdrawCashFragment fragment) {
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
        if (fragment.okButton != null) {
            // Emptiness is the only test, so non-numeric text still enables the button; okButton
            // may not be set yet, hence the null check.
            fragment.okButton.setEnabled(!TextUtils.isEmpty(s));
        }
    }
}
