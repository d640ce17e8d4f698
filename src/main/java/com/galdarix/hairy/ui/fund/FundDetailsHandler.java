package com.galdarix.hairy.ui.fund;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galdarix.hairy.ui.widget.MagicTextView;

/**
 * Message 0 of the fund page, after its figures were set: the counting views learn where they
 * sit on screen (they count up when scrolled into view), then the guide shows.
 */
class FundDetailsHandler extends Handler {

    private final HRFundDetailsFragment fragment;

    FundDetailsHandler(HRFundDetailsFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || !fragment.isAdded()) {
            return;
        }
        MagicTextView[] views = {fragment.yesterdayProfitView, fragment.fundAmountView, fragment.totalProfitView,
                fragment.yearProfitRateView, fragment.wfProfitView};
        for (MagicTextView view : views) {
            if (view != null) {
                fragment.updateViewPosition(view);
            }
        }
        fragment.showFirstGuide();
    }
}
