/*
 * Keeps the reset form's OK button in step with its two password fields: each edit re-reads both
 * inputs from the fragment and ignores the Editable passed in, so one instance can watch either
 * field.
 */
package com.galdarix.hairy.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * "OK" is enabled while both the old and the new password are filled in.
 */
class ResetPasswordWatcher implements TextWatcher {

    private final HRResetPasswordFragment fragment;

    ResetPasswordWatcher(HRResetPasswordFragment fragment) {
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
        // TextUtils.isEmpty treats null and "" alike, so a field that was never filled counts as
        // missing and keeps OK disabled.
        fragment.resetOkButton.setEnabled(!TextUtils.isEmpty(fragment.oldPasswordInput.getText())
                && !TextUtils.isEmpty(fragment.newPasswordInput.getText()));
    }
}
