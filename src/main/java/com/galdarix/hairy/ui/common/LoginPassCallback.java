/*
 * Receives the login result and settles the promise that toLogin stored on the activity.
 */
package com.galdarix.hairy.ui.common;

import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.util.ErrorConstants;

class LoginPassCallback implements HRLoginStateWrapper.PassCallback {

    LoginRunnable runnable;

    LoginPassCallback(LoginRunnable runnable) {
        this.runnable = runnable;
    }


    public void onPass(int retCode) {
        // Success resolves with null, a cancel by the user leaves the promise unsettled, and any
        // other code rejects with "cul".
        switch (retCode) {
            case ErrorConstants.ERROR_SUCCESS: {
                // The promise may be null, so each settling branch checks it first.
                if (runnable.router.activity.promise1 != null) {
                    runnable.router.activity.promise1.resolve(null);
                }
                break;
            }
            case ErrorConstants.ERROR_CANCEL_BY_USER: {
                break;
            }
            default: {
                if (runnable.router.activity.promise1 != null) {
                    runnable.router.activity.promise1.reject("cul");
                }
                break;
            }
        }
    }
}
