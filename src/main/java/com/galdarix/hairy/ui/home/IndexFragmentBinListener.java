/*
 * Network data callback tied to an IndexFragment given at construction; it implements onGet,
 * onGetFinish with the JSON text, and onGetBinError, none of which takes any action.
 */
package com.galdarix.hairy.ui.home;

import com.framework.net.OnGetBinListener;

class IndexFragmentBinListener implements OnGetBinListener {
    @Override
    public void onGet(int cType) {
    }

    IndexFragment indexFragment;

    IndexFragmentBinListener(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onGetFinish(String json) {
    }

    @Override
    public void onGetBinError(String error) {

    }
}
