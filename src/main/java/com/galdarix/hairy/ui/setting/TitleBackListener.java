package com.galdarix.hairy.ui.setting;

import android.view.View;

import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * The title of the feedback page sends the feedback.
 */
class TitleBackListener implements HRTitleView.OnTitleClickListener {

    private final HRFeedbackFragment fragment;

    TitleBackListener(HRFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitFeedback();
    }
}
