package com.galdarix.hairy.ui.cashier;

import android.view.View;

import com.galdarix.hairy.ui.home.HRMainActivity;

/**
 * "Payment done" on the payment result: the account is reloaded and the result page closes.
 */
class PayOkListener implements View.OnClickListener {

    private final HRPayListResultFragment fragment;

    PayOkListener(HRPayListResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (HRMainActivity.messageHandler != null) {
            HRMainActivity.messageHandler.obtainMessage(1001).sendToTarget();
        }
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
