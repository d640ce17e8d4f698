package com.galdarix.hairy.ui.fund;

import android.widget.PopupWindow;

/**
 * The first fund guide closed: the second one shows.
 */
class GuideOneDismissListener implements PopupWindow.OnDismissListener {

    private final HRFundDetailsFragment fragment;

    GuideOneDismissListener(HRFundDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        if (fragment.isAdded()) {
            fragment.showSecondGuide();
        }
    }
}
