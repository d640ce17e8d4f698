/*
 * Lets the script show or hide a loading dialog, with the work posted to the activity's main
 * thread.
 */
package com.galdarix.hairy.ui.home;

import com.galdarix.hairy.react.NativeUI;

class FindActivityUiNative implements NativeUI.IUINative {
    FindActivity activity;

    FindActivityUiNative(FindActivity activity)
    {
        this.activity = activity;
        return;
    }

    public void loading(boolean show)
    {
        this.activity.runOnUiThread(new FindActivityUiNativeLoading(this, show));
        return;
    }

}
