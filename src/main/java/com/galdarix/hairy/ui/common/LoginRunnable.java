/*
 * Starts login only when the user is not logged in, registering LoginPassCallback first so the
 * login result can settle the pending promise; if already logged in, nothing happens.
 */
package com.galdarix.hairy.ui.common;

import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.util.Constants;
import com.galdarix.hairy.util.Utils;

class LoginRunnable implements Runnable {

    RouterCallback router;

    LoginRunnable(RouterCallback router) {
        this.router = router;
    }


    public void run() {

        if (!Utils.isLogin()) {
            HRLoginStateWrapper.getInstance().setPassCallback(new LoginPassCallback(this));
            router.activity.mthis.gotoLoginOrRegisterActivity(Constants.REQUEST_LOGIN);
        }
    }
}
