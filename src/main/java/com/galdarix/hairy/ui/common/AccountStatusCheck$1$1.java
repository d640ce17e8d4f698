package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Network listener used within the login-pass step of checkAccount. It receives a status code, an
 * error string or a finish message.
 */
class AccountStatusCheck$1$1 implements OnGetBinListener {
    AccountStatusCheck$1 this$0;

    static {
        fixHelper.fixfunc(new int[]{4147, 4148, 4149, 4150});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Keeps the login-pass callback, and through it the activity, reachable until the request
     * reports back.
     */
    AccountStatusCheck$1$1(AccountStatusCheck$1 outer) { this$0 = outer; }

    @Override
    public native void onGet(int userStatus);

    @Override
    public native void onGetBinError(String error);

    @Override
    public native void onGetFinish(String msg);
}
