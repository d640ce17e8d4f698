package com.galdarix.hairy.ui.home;

import android.widget.PopupWindow;

import com.galdarix.hairy.util.AcceleratorManager;

/**
 * The home guide was closed: it is not shown again.
 */
class GuideDismissListener implements PopupWindow.OnDismissListener {

    private final HRHomeFragment fragment;

    GuideDismissListener(HRHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        AcceleratorManager.getInstance().putBoolean(HRHomeFragment.class.getName(), true);
    }
}
