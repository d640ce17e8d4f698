/*
 * Re-checks the registration form on every text change by reusing the fragment's check-box
 * handler.
 */
package com.galdarix.hairy.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the registration form again on each change (see onCheckedChanged of the fragment).
 */
class RegisterInputWatcher implements TextWatcher {

    private final HRRegisterFragment fragment;

    RegisterInputWatcher(HRRegisterFragment fragment) {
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
        // Passes the box's current state, so the handler reruns the same check a tick would;
        // nothing happens while the box does not exist yet.
        if (fragment.agreeCheckBox != null) {
            fragment.onCheckedChanged(fragment.agreeCheckBox, fragment.agreeCheckBox.isChecked());
        }
    }
}
