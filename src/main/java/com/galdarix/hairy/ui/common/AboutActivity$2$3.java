/*
 * Runnable that AboutActivity$2.toAgreement posts to the UI thread; it keeps the agreement type
 * string and its router, and its run method is native.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class AboutActivity$2$3 implements Runnable {
    AboutActivity$2 this$1;
    String val$type;

    static {
        fixHelper.fixfunc(new int[]{1457, 1458});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AboutActivity$2$3(AboutActivity$2 router, String type) {
        this$1 = router;
        val$type = type;
    }

    @Override
    public native void run();
}
