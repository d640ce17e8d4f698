package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.util.Utils;

/**
 * Login-state callback passed to checkLoginState by checkAccount; it holds the activity the check
 * was started from.
 */
final class AccountStatusCheck$1 implements HRLoginStateWrapper.PassCallback {
    Activity val$activity;

    static {
        fixHelper.fixfunc(new int[]{1559, 1560});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The activity is captured here, so it stays referenced until this callback is released.
     */
    AccountStatusCheck$1(Activity activity) { val$activity = activity; }

    /**
     * Signed in: fetches the account status (stored in the database and UserData by
     * Utils.checkAccount); AccountStatusCheck$1$1 routes on the reply.
     */
    @Override
    public void onPass(int resultCode) {
        Utils.checkAccount(val$activity, HarNet.LoadingType.SYSTEMLOADING, new AccountStatusCheck$1$1(this));
    }
}
