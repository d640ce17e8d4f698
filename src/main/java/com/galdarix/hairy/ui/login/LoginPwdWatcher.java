/*
 * Keeps the activation page's OK button in step with its login and pay password fields.
 */
package com.galdarix.hairy.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * "OK" is enabled while both the login and the pay password are filled in.
 */
class LoginPwdWatcher implements TextWatcher {

    private final HRSettingLoginPwdAndPayPwdFragment fragment;

    LoginPwdWatcher(HRSettingLoginPwdAndPayPwdFragment fragment) {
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
        // Both fields are read on each change, so one watcher serves either field. OK stays
        // disabled until both hold at least one character.
        fragment.okButton.setEnabled(!TextUtils.isEmpty(fragment.loginPasswordInput.getText())
                && !TextUtils.isEmpty(fragment.payPasswordInput.getText()));
    }
}
