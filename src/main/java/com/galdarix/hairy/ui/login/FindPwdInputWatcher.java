/*
 * Enables the find-password page's Next button only while its watched field holds text.
 */
package com.galdarix.hairy.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * "Next" is enabled while something is typed in.
 */
class FindPwdInputWatcher implements TextWatcher {

    private final HRFindPwdFragment fragment;

    FindPwdInputWatcher(HRFindPwdFragment fragment) {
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
        // Checked after every edit, so clearing the field disables the button again at once.
        fragment.nextButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
