/*
 * Router that AboutActivity publishes through NativeCommonRouter while it is resumed. Each of its
 * four methods wraps its arguments in a Runnable and posts it to the UI thread through the
 * activity's mthis, so JS calls arriving on other threads can touch views. toLogin also saves the
 * promise on the activity before posting, so it is already in place when the posted Runnable runs.
 */
package com.galdarix.hairy.ui.common;

import com.facebook.react.bridge.Promise;
import com.galdarix.hairy.react.NativeCommonRouter;
import com.galdarix.hairy.util.SerializableMap;

class AboutActivity$2 implements NativeCommonRouter.INativeCommonRouter {
    AboutActivity$2(AboutActivity activity) {
        this$0 = activity;
    }

    @Override
    public void toBack() {
        this$0.mthis.runOnUiThread(new AboutActivity$2$1(this));
    }

    @Override
    public void toPage(String module, SerializableMap data, String path) {
        this$0.mthis.runOnUiThread(new AboutActivity$2$2(this, module, data, path));
    }

    @Override
    public void toAgreement(String type) {
        this$0.mthis.runOnUiThread(new AboutActivity$2$3(this, type));
    }

    @Override
    public void toLogin(Promise promise) {
        this$0.promise1 = promise;
        this$0.mthis.runOnUiThread(new AboutActivity$2$4(this));
    }

    final AboutActivity this$0;
}
