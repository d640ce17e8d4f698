package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Request listener that carries the show-dialog choice and the caller's addCacheListener. onGet,
 * onGetFinish and onGetBinError are native, so results reach the caller only through them.
 */
class FinancingTpyeHelper$1 implements OnGetBinListener{
    FinancingTpyeHelper this$0;
    boolean val$isShowDialog;
    FinancingTpyeHelper.addCacheListener val$listener;

    static {
        fixHelper.fixfunc(new int[]{4161, 4162, 4163, 4164});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FinancingTpyeHelper$1(FinancingTpyeHelper outer, boolean isShowDialog, FinancingTpyeHelper.addCacheListener listener){
        this.this$0 = outer;
        this.val$isShowDialog = isShowDialog;
        this.val$listener = listener;
    }

    @Override
    public native void onGet(int type);

    @Override
    public native void onGetFinish(String str);

    @Override
    public native void onGetBinError(String msg);
}
