/*
 * Async result callback that holds its MyActivity. Its onGetFinish receives the finished
 * TaskDocker and is declared native.
 */
package com.galdarix.hairy.ui.common;

import com.framework.util.async.AsyncControl;
import com.framework.util.async.TaskDocker;

class MyActivity$2 implements AsyncControl.IAsyncResult {
    MyActivity activity;

    MyActivity$2(MyActivity activity) {
        this.activity = activity;
    }

    public native void onGetFinish(TaskDocker taskDocker);
}
