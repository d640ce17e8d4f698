/*
 * Hands the login result back to the script by resolving the promise that toLogin stored on the
 * activity.
 */
package com.galdarix.hairy.ui.home;

import com.galdarix.hairy.ui.login.HRLoginStateWrapper;

class FindActivityCommonRouterLoginCallback implements HRLoginStateWrapper.PassCallback {
    FindActivityCommonRouterLoginTask loginTask;

    FindActivityCommonRouterLoginCallback(FindActivityCommonRouterLoginTask loginTask)
    {
        this.loginTask = loginTask;
        return;
    }

    public void onPass(int state)
    {
        // The promise is cleared after resolving, so a later callback with no new request does
        // nothing, and a promise is never resolved twice.
        if (this.loginTask.router.activity.promise1 != null) {
            this.loginTask.router.activity.promise1.resolve(state);
            this.loginTask.router.activity.promise1 = null;
        }
        return;
    }
}
