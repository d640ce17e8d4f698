/*
 * Receives the result of the login page opened by XieyiLoginRunnable and settles the pending
 * script request on the owning activity, reached through the router. A successful login resolves
 * promise1 with the login response as JSON and fires the callback. A refused login, on the UI
 * thread, rejects the promise, fires the callback, clears both and closes the screen. Any other
 * code passed to onPass is ignored.
 */
package com.galdarix.hairy.ui.common;

import com.framework.util.Util;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;

import java.io.IOException;

class XieyiLoginPassCallback implements HRLoginStateWrapper.PassCallback {
    XieyiLoginRunnable loginRunnable;

    XieyiLoginPassCallback(XieyiLoginRunnable runnable) {
        loginRunnable = runnable;
    }

    @Override
    public void onPass(int i) {
        if (i == FROM_LOGIN_SUCCESS) {
            try {
                // The JSON is built before anything is touched, so if it throws, the promise
                // is rejected and the callback is still invoked.
                String data = Util.ObjectToJson(Util.getJson(HRApplication.loginResponseJson));
                if (loginRunnable.router.activity != null) {
                    if(loginRunnable.router.activity.promise1 != null) {
                        loginRunnable.router.activity.promise1.resolve(data);
                        loginRunnable.router.activity.promise1 = null;
                    }
                    // On success the callback is invoked but left set, while the refusal branch
                    // below nulls it.
                    if(loginRunnable.router.activity.callbacks!=null) {
                        loginRunnable.router.activity.callbacks.invoke();
                    }
                }

            } catch (IOException e) {
                // A serialisation failure settles the promise the same way as a refused login, but
                // the screen stays open.
                e.printStackTrace();
                if (loginRunnable.router.activity != null) {
                    if (loginRunnable.router.activity.promise1 != null) {
                        loginRunnable.router.activity.promise1.reject("Error", "login error");
                        loginRunnable.router.activity.promise1 = null;
                    }
                    if (loginRunnable.router.activity.callbacks != null) {
                        loginRunnable.router.activity.callbacks.invoke();
                    }
                }
            }
        } else if (i == FROM_NO_LOGIN_CALL_CALLBACK) {
            // Posted to the UI thread because it finishes the activity; its steps match the
            // router's toBack.
            loginRunnable.router.activity.mthis.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loginRunnable.router.activity.promise1 != null) {
                        loginRunnable.router.activity.promise1.reject("Error", "login error");
                        loginRunnable.router.activity.promise1 = null;
                    }

                    if (loginRunnable.router.activity.callbacks != null) {
                        loginRunnable.router.activity.callbacks.invoke();
                        loginRunnable.router.activity.callbacks = null;
                    }
                    loginRunnable.router.activity.finish();
                }
            });

        }
    }
}
