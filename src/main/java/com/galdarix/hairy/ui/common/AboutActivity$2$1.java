/*
 * Runnable that AboutActivity$2.toBack posts to the UI thread; it keeps only the router that made
 * it, and its run method is native.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class AboutActivity$2$1 implements Runnable {
    AboutActivity$2 this$1;

    static {
        fixHelper.fixfunc(new int[]{1497, 1498});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AboutActivity$2$1(AboutActivity$2 router) { this$1 = router; }

    @Override
    public native void run();
}
