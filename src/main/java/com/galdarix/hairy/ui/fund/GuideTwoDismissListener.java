package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.util.AcceleratorManager;

import android.widget.PopupWindow;

/**
 * The fund guide was read to its end: it is not shown again.
 */
class GuideTwoDismissListener implements PopupWindow.OnDismissListener {

    private final HRFundDetailsFragment fragment;

    GuideTwoDismissListener(HRFundDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        AcceleratorManager.getInstance().putBoolean(HRFundDetailsFragment.class.getName(), true);
    }
}
