package com.galdarix.hairy.ui.cashier;

import com.galdarix.hairy.polling.PaymentPoller;

/**
 * Each poll of a payment still being processed asks for its state.
 */
class PollingCallback implements PaymentPoller.PollCallback {

    private final HRPayListResultFragment fragment;

    PollingCallback(HRPayListResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPoll() {
        if (fragment.isAdded()) {
            fragment.requestPayStatus();
        }
    }
}
