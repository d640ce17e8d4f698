/*
 * Wraps one message check as a BackgroundTask named by the caller. The constructor hands the first
 * context and the name to BackgroundTask. It keeps the boot flag and the second context for the
 * native runInBackground and onResult, whose work is not visible here.
 */
package com.qiyukf.unicorn.push;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.qiyukf.unicorn.task.BackgroundTask;

final class MessageCheckTask extends BackgroundTask {

    boolean boot;
    Context context;

    static {
        fixHelper.fixfunc(new int[]{564, 565, 566});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    MessageCheckTask(Context context, String name, boolean boot, Context appContext) {
        super(context, name);
        this.boot = boot;
        this.context = appContext;
    }

    @Override
    protected final native Object runInBackground();

    @Override
    protected final native void onResult(Object result);
}
