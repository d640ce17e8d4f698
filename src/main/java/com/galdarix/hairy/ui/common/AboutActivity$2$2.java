/*
 * Runnable that AboutActivity$2.toPage posts to the UI thread. It carries the module, data map and
 * path given to toPage, plus the router that created it. Its run method is native, so how those
 * values are used is not written in Java.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.util.SerializableMap;

class AboutActivity$2$2 implements Runnable {
    AboutActivity$2 this$1;
    SerializableMap val$data;
    String val$module;
    String val$path;

    static {
        fixHelper.fixfunc(new int[]{1484, 1485});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AboutActivity$2$2(AboutActivity$2 router, String module, SerializableMap data, String path) {
        this$1 = router;
        val$module = module;
        val$data = data;
        val$path = path;
    }

    @Override
    public native void run();
}
