package com.galdarix.hairy.ui.mine;

import android.view.View;

/**
 * Retry of the messages: the first page loads again.
 */
class MsgCenRetryListener implements View.OnClickListener {

    private final HRMsgCenFragment fragment;

    MsgCenRetryListener(HRMsgCenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.firstLoad = true;
        fragment.pageIndex = 1;
        fragment.loadMessages();
    }
}
