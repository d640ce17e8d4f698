/*
 * Bridges router calls from React to the activity: each method wraps its arguments in a runnable
 * and posts it with mthis.runOnUiThread, so navigation runs on the UI thread whatever thread calls
 * in.
 */
package com.galdarix.hairy.ui.common;

import com.facebook.react.bridge.Promise;
import com.galdarix.hairy.react.NativeCommonRouter;
import com.galdarix.hairy.util.SerializableMap;

class RouterCallback implements NativeCommonRouter.INativeCommonRouter {
    final TsfActivity activity;

    RouterCallback(TsfActivity activity) {
        this.activity = activity;
    }

    public void toBack() {
        activity.mthis.runOnUiThread(new BackRunnable(this));
    }


    public void toPage(String module, SerializableMap data, String path) {
        activity.mthis.runOnUiThread(new PageRunnable(this, module, data, path));
    }

    public void toAgreement(String type) {
        activity.mthis.runOnUiThread(new AgreementRunnable(this, type));
    }

    public void toLogin(Promise promise1) {
        // Stored before posting so LoginPassCallback can find it when login finishes.
        activity.promise1 = promise1;
        activity.mthis.runOnUiThread(new LoginRunnable(this));
    }
}
