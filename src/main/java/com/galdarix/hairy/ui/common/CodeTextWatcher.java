/*
 * Enables the next button of HRVerificationCodeFragment from the edited text itself, trimmed, so a
 * code of only spaces counts as empty.
 */
package com.galdarix.hairy.ui.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The next button of HRVerificationCodeFragment is enabled while a code is typed in.
 */
class CodeTextWatcher implements TextWatcher {

    private final HRVerificationCodeFragment fragment;

    CodeTextWatcher(HRVerificationCodeFragment fragment) {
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
        // The button may not be set up yet; then the change is ignored.
        if (fragment.nextButton != null) {
            fragment.nextButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        }
    }
}
