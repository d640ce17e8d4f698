/*
 * Permission result callback that keeps the owning MyActivity; both onGranted and onDenied are
 * declared native.
 */
package com.galdarix.hairy.ui.common;

import com.galdarix.hairy.permission.PermissionResult;

class MyActivity$1 implements PermissionResult {
    MyActivity activity;

    MyActivity$1(MyActivity activity) {
        this.activity = activity;
    }

    public native void onGranted();

    public native void onDenied();
}
