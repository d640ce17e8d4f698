package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Listener that AdSupport.initAd passes to HRApi.queryAD. All three callbacks are native and reach
 * AdSupport through this$0.
 */
class AdSupport$2 implements OnGetBinListener {

    AdSupport this$0;

    static {
        fixHelper.fixfunc(new int[]{4045, 4046, 4047, 4048});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AdSupport$2(AdSupport outer) {
        this.this$0 = outer;
    }

    @Override
    public native void onGet(int type);

    @Override
    public native void onGetFinish(String str);

    @Override
    public native void onGetBinError(String msg);
}
