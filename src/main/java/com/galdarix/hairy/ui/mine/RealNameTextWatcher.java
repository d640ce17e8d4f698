/*
 * Shared watcher for the real-name page's two fields: each edit re-reads both inputs from the
 * fragment and ignores s.
 */
package com.galdarix.hairy.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * "Next" is enabled while the name and the ID number are filled in.
 */
class RealNameTextWatcher implements TextWatcher {

    private final HRRealNameVerifyFragment fragment;

    RealNameTextWatcher(HRRealNameVerifyFragment fragment) {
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
        // Skipped when the fragment has no button; neither field is trimmed, so a single space
        // counts as filled.
        if (fragment.nextButton != null) {
            fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.realNameInput.getText())
                    && !TextUtils.isEmpty(fragment.idNumberInput.getText()));
        }
    }
}
