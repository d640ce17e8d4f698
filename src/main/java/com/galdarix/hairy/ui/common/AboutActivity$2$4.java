/*
 * Runnable that AboutActivity$2.toLogin posts to the UI thread after it stores the React promise
 * in the activity's promise1; its run method is native.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class AboutActivity$2$4 implements Runnable {
    AboutActivity$2 this$1;

    static {
        fixHelper.fixfunc(new int[]{1447, 1448});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AboutActivity$2$4(AboutActivity$2 router) { this$1 = router; }

    @Override
    public native void run();
}
