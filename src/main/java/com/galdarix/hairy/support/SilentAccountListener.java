/*
 * Implements OnGetBinListener around the GodLogicHolyCrap it is built with, which initUserInfo
 * passes in when it starts the account check. Its three callbacks are declared native, so their
 * bodies are supplied outside Java through JNI.
 */
package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

class SilentAccountListener implements OnGetBinListener {
    static {
        fixHelper.fixfunc(new int[]{2661, 2662, 2663, 2664});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SilentAccountListener(GodLogicHolyCrap holyCrap) {
        this.holyCrap = holyCrap;
    }

    GodLogicHolyCrap holyCrap;

    public native void onGet(int isSuccess);

    public native void onGetFinish(String msg);

    public native void onGetBinError(String error);
}
