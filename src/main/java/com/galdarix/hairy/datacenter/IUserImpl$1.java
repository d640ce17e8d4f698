package com.galdarix.hairy.datacenter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;
import com.galdarix.hairy.idatacenter.ISuccess;

/**
 * Login callback. It keeps the account, the listener and the activity but not the password. Its
 * three handlers are native.
 */
class IUserImpl$1 implements OnGetBinListener {
    String val$account;
    IUserImpl this$0;
    ISuccess val$listener;
    FragmentActivity val$mthis;

    static {
        fixHelper.fixfunc(new int[]{1967, 1968, 1969, 1970});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Argument order is listener, account, mthis, which differs from the field order above.
     */
    IUserImpl$1(IUserImpl this$0, ISuccess listener, String account, FragmentActivity mthis) {
        this.this$0 = this$0;
        this.val$listener = listener;
        this.val$account = account;
        this.val$mthis = mthis;
    }

    @Override
    public native void onGet(int res);

    @Override
    public native void onGetFinish(String response);

    @Override
    public native void onGetBinError(String msg);
}
