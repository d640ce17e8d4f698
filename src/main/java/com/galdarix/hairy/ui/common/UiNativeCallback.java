/*
 * Receives loading requests from the React side and posts them to the UI thread as a
 * LoadingRunnable, which messages the activity's handler.
 */
package com.galdarix.hairy.ui.common;

import com.galdarix.hairy.react.NativeUI;

class UiNativeCallback implements NativeUI.IUINative {
    final TsfActivity activity;

    UiNativeCallback(TsfActivity activity) {
        this.activity = activity;
    }

    public void loading(boolean flag) {
        activity.mthis.runOnUiThread(new LoadingRunnable(this, flag));
    }
}
