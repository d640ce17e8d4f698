/*
 * Title-bar right click of the real-name page: it closes the page with RESULT_CANCELED, so the
 * caller can tell it apart from a completed verification.
 */
package com.galdarix.hairy.ui.mine;

import android.app.Activity;
import android.view.View;

import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * "Skip" of the real-name form: it closes without a name.
 */
class RealNameSkipListener implements HRTitleView.OnRightClickListener {

    private final HRRealNameVerifyFragment fragment;

    RealNameSkipListener(HRRealNameVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PageCloser.close(fragment, Activity.RESULT_CANCELED);
    }
}
