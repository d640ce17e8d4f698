package com.galdarix.hairy.datacenter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;
import com.galdarix.hairy.idatacenter.ISuccess;

/**
 * Callback created by queryTzjDetails. Unlike the other two callbacks, it also keeps mthis, the
 * calling activity. Its handlers are native.
 */
class IFavourableImpl$3 implements OnGetBinListener {
    IFavourableImpl this$0;
    ISuccess val$listener;
    FragmentActivity val$mthis;

    static {
        fixHelper.fixfunc(new int[]{1459, 1460, 1461, 1462});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    IFavourableImpl$3(IFavourableImpl this$0, ISuccess listener, FragmentActivity mthis) {
        this.this$0 = this$0;
        this.val$listener = listener;
        this.val$mthis = mthis;
    }

    @Override
    public native void onGet(int res);

    @Override
    public native void onGetFinish(String response);

    @Override
    public native void onGetBinError(String msg);
}
