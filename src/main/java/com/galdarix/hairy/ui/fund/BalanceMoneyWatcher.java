/*
 * Enables the OK button of the transfer-to-balance page only while the amount field is non-empty.
 * The text is not parsed, so "0" or "." still enables it.
 */
package com.galdarix.hairy.ui.fund;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * "OK" is enabled while an amount is typed in.
 */
class BalanceMoneyWatcher implements TextWatcher {

    private final HRFundOutToBalanceFragment fragment;

    BalanceMoneyWatcher(HRFundOutToBalanceFragment fragment) {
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
        // A null okButton is skipped rather than dereferenced, so text set before the button is
        // bound causes no crash.
        if (fragment.okButton != null) {
            fragment.okButton.setEnabled(!TextUtils.isEmpty(s));
        }
    }
}
