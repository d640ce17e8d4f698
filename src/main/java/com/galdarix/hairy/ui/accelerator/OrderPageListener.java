package com.galdarix.hairy.ui.accelerator;

import com.framework.net.OnGetBinListener;

/**
 * Gets the response for each pull-up page request, starting from page 2.
 */
class OrderPageListener implements OnGetBinListener {
    OrderPageListener(AcceleratorBidListFragment fragment) {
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
