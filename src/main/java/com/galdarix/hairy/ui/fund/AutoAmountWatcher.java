/*
 * Keeps the hint of the amount setting page in step with the text field: only afterTextChanged
 * acts, and it passes the whole current text to the fragment.
 */
package com.galdarix.hairy.ui.fund;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The hint under the kept-balance field follows the amount typed.
 */
class AutoAmountWatcher implements TextWatcher {

    private final HRFundAutoAmountSettingFragment fragment;

    AutoAmountWatcher(HRFundAutoAmountSettingFragment fragment) {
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
        // Text can change after the fragment is detached; in that case the hint update is skipped.
        if (fragment.isAdded()) {
            fragment.updateHint(s.toString());
        }
    }
}
