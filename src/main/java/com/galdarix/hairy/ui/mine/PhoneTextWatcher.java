/*
 * Enables Next on the phone binding page from the length of the trimmed text.
 */
package com.galdarix.hairy.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * "Next" is enabled once eleven digits are typed.
 */
class PhoneTextWatcher implements TextWatcher {

    private final HRBindingMobilePhoneFragment fragment;

    PhoneTextWatcher(HRBindingMobilePhoneFragment fragment) {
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
        if (fragment.nextButton != null) {
            // Only the length is tested, after trimming: eleven digits with spaces around them
            // count, while ten or twelve do not, and letters are not rejected.
            fragment.nextButton.setEnabled(s.toString().trim().length() == 11);
        }
    }
}
