/*
 * Passes the script's navigation calls to one XieyiActivity, posting each action to its UI thread.
 * toBack settles any pending login state and then closes the screen; toLogin stores the promise
 * and starts the login check.
 */
package com.galdarix.hairy.ui.common;

import com.facebook.react.bridge.Promise;
import com.galdarix.hairy.react.NativeCommonRouter;
import com.galdarix.hairy.util.SerializableMap;

class XieyiActivityRouter implements NativeCommonRouter.INativeCommonRouter {
    final XieyiActivity activity;

    XieyiActivityRouter(XieyiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toBack() {
        // Rejecting the pending promise and firing the callback before finish means no script
        // caller is left waiting on a closed screen.
        activity.mthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.promise1 != null) {
                    activity.promise1.reject("Error", "login error");
                    activity.promise1 = null;
                }

                if (activity.callbacks != null) {
                    activity.callbacks.invoke();
                    activity.callbacks = null;
                }
                activity.finish();
            }
        });
    }

    @Override
    public void toPage(String module, SerializableMap data, String path) {
        activity.mthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void toAgreement(String pageCode) {
        activity.mthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void toLogin(Promise promise) {
        // The promise is stored before the runnable is posted, so XieyiLoginRunnable and
        // XieyiLoginPassCallback find it in promise1.
        activity.promise1 = promise;
        activity.mthis.runOnUiThread(new XieyiLoginRunnable(this));
    }

}
