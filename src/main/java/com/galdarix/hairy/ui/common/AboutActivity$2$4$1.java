/*
 * HRLoginStateWrapper.PassCallback made with a reference to an AboutActivity$2$4 instance. Its
 * onPass is native, so how resultCode is handled is not written in Java.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;

class AboutActivity$2$4$1 implements HRLoginStateWrapper.PassCallback {
    AboutActivity$2$4 this$2;

    static {
        fixHelper.fixfunc(new int[]{2041, 2042});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AboutActivity$2$4$1(AboutActivity$2$4 outer) { this$2 = outer; }

    @Override
    public native void onPass(int resultCode);
}
