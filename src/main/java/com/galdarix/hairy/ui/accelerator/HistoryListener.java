package com.galdarix.hairy.ui.accelerator;

import com.framework.net.OnGetBinListener;

/**
 * Gets the first-page history response, from both the first load and pull-down refresh.
 */
class HistoryListener implements OnGetBinListener {
    HistoryListener(AcceleratorBidListFragment fragment) {
        this.fragment = fragment;
    }

    AcceleratorBidListFragment fragment;

    @Override
    public native void onGetFinish(String result);

    @Override
    public native void onGetBinError(String str);

    @Override
    public native void onGet(int persent);
}
