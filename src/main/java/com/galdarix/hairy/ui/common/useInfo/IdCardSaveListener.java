package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * This handles the ID-card save request. All three callbacks are native, so the static block runs
 * before any callback is invoked.
 */
class IdCardSaveListener implements OnGetBinListener {
    NewScanGuideActivity activity;

    // registers the native method implementations
    static {
        fixHelper.fixfunc(new int[]{2807, 2808, 2809, 2810});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    IdCardSaveListener(NewScanGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onGetBinError(String msg);

    @Override
    public native void onGet(int percent);

    @Override
    public native void onGetFinish(String result);
}
