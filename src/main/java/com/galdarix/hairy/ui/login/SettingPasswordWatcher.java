/*
 * Enables the setting page's OK button from the length of the edited text alone.
 */
package com.galdarix.hairy.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * "OK" is enabled once the new password has at least six characters.
 */
class SettingPasswordWatcher implements TextWatcher {

    private final HRSettingPasswordFragment fragment;

    SettingPasswordWatcher(HRSettingPasswordFragment fragment) {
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
        // Uses s itself, so only the watched field counts: "abc12" (5 characters) keeps OK off,
        // "abc123" (6) turns it on.
        fragment.okButton.setEnabled(s != null && s.length() >= 6);
    }
}
