/*
 * Keeps the login button in step with the account and password fields; the same watcher can be
 * attached to both fields.
 */
package com.galdarix.hairy.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The login button is enabled while both the account and the password are filled in.
 */
class LoginInputWatcher implements TextWatcher {

    private final HRLoginActivity activity;

    LoginInputWatcher(HRLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields rather than only s, so the result is the same whichever field changed.
        // Example: with the account filled and the password cleared, the button is disabled.
        activity.loginButton.setEnabled(!TextUtils.isEmpty(activity.accountEdit.getText())
                && !TextUtils.isEmpty(activity.passwordEdit.getText()));
    }
}
