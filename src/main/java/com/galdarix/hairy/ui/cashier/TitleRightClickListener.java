/*
 * Handles the title bar's right button on HRPayListResultFragment: it sends message 1001 to the
 * main activity's static handler, then finishes the hosting activity.
 */
package com.galdarix.hairy.ui.cashier;

import android.view.View;

import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * "Done" on the payment result: the account is reloaded and the result page closes.
 */
class TitleRightClickListener implements HRTitleView.OnRightClickListener {

    private final HRPayListResultFragment fragment;

    TitleRightClickListener(HRPayListResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The handler may be null; then no message is sent, and the page still closes.
        if (HRMainActivity.messageHandler != null) {
            HRMainActivity.messageHandler.obtainMessage(1001).sendToTarget();
        }
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
