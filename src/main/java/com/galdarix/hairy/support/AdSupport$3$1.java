package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Runnable bound to an AdSupport$3 instance; its run() is native.
 */
class AdSupport$3$1 implements Runnable{
    AdSupport$3 this$1;

    static {
        fixHelper.fixfunc(new int[]{3609, 3610});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AdSupport$3$1(AdSupport$3 outer){
        this.this$1 = outer;
    }

    @Override
    public native void run();
}
