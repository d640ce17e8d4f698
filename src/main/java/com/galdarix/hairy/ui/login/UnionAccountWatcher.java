/*
 * Drives the Next button of the unified login name page from the edited text alone.
 */
package com.galdarix.hairy.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * "Next" is enabled while a login name is typed in.
 */
class UnionAccountWatcher implements TextWatcher {

    private final HRSetUnionAccountFragment fragment;

    UnionAccountWatcher(HRSetUnionAccountFragment fragment) {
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
        // No trimming is done, so a name of only spaces still enables Next; clearing the field, or
        // a null text, disables it.
        fragment.nextButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
