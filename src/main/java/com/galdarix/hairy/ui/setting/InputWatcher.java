/*
 * Keeps the feedback page's character counter in step with its text box, writing the text's length
 * into the fragment's counter view after each change.
 */
package com.galdarix.hairy.ui.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the feedback has.
 */
class InputWatcher implements TextWatcher {

    private final HRFeedbackFragment fragment;

    InputWatcher(HRFeedbackFragment fragment) {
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
        if (fragment.offerCountView != null) {
            // Counts the whole text after each edit, not just the change, e.g. "hi" shows 2.
            // Nothing happens while the counter view is null.
            fragment.offerCountView.setText(String.valueOf(s.length()));
        }
    }
}
