/*
 * Runs on the UI thread when the script asks for login. If the app is not logged in, it opens the
 * login page with a XieyiLoginPassCallback; otherwise it answers at once from the stored login
 * response and fires the callback.
 */
package com.galdarix.hairy.ui.common;

import com.framework.util.Util;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;

import java.io.IOException;

class XieyiLoginRunnable implements Runnable {
    XieyiActivityRouter router;

    XieyiLoginRunnable(XieyiActivityRouter router) {
        this.router = router;
    }

    @Override
    public void run() {
        if (!HRApplication.isCurrentLogin) {
            HRLoginStateWrapper.toLoginPage(router.activity.mthis, new XieyiLoginPassCallback(this));
        } else {
            if(router.activity.promise1!=null) {
                try {
                    // The promise is rejected and cleared if serialisation throws.
                    router.activity.promise1.resolve(Util.ObjectToJson(Util.getJson(HRApplication.loginResponseJson)));
                } catch (IOException e) {
                    e.printStackTrace();
                    // This reject passes only the exception message, not the fixed code and
                    // message used on the other paths.
                    router.activity.promise1.reject(e.getMessage());
                }
                // Cleared after either outcome, so a later toLogin starts with an empty slot.
                router.activity.promise1 = null;
            }
            if(router.activity.callbacks!=null) {
                router.activity.callbacks.invoke();
            }
        }
    }
}
