/*
 * Turns a loading flag into a message for the activity's handler: true sends 1, which shows the
 * progress dialog, and false sends 2, which hides it.
 */
package com.galdarix.hairy.ui.common;

class LoadingRunnable implements Runnable {

    UiNativeCallback callback;
    boolean flag;

    LoadingRunnable(UiNativeCallback callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }


    public void run() {
        if (flag) {
            callback.activity.handler.sendEmptyMessage(1);
        } else {
            callback.activity.handler.sendEmptyMessage(2);
        }
    }
}
