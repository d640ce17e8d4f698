/*
 * Keeps RealNameVerify's next button enabled only while both the name and ID number fields hold
 * text. The same instance is attached to both fields, so every change to either one re-checks
 * both.
 */
package com.galdarix.hairy.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.framework.util.StringUtils;

class InputTextWatcher implements TextWatcher {
    final RealNameVerify activity;

    InputTextWatcher(RealNameVerify activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both EditTexts rather than the changed CharSequence, so the outcome does not
        // depend on which field fired.
        if (!StringUtils.isEmpty(activity.etRealName.getText().toString())
                && !StringUtils.isEmpty(activity.etIDNumber.getText().toString())) {
            activity.btNext.setEnabled(true);
        } else {
            activity.btNext.setEnabled(false);
        }
    }
}
