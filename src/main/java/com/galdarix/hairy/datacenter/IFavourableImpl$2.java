package com.galdarix.hairy.datacenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;
import com.galdarix.hairy.idatacenter.ISuccess;

/**
 * Callback created by addInvestmentData. Its three handlers are native, so this class visibly
 * keeps only the outer instance and the listener.
 */
class IFavourableImpl$2 implements OnGetBinListener {
    IFavourableImpl this$0;
    ISuccess val$listener;

    static {
        fixHelper.fixfunc(new int[]{1475, 1476, 1477, 1478});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    IFavourableImpl$2(IFavourableImpl this$0, ISuccess listener) {
        this.this$0 = this$0;
        this.val$listener = listener;
    }

    @Override
    public native void onGet(int res);

    @Override
    public native void onGetFinish(String response);

    @Override
    public native void onGetBinError(String msg);
}
