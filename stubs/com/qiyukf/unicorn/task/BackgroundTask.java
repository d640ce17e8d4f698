/*
 * Stand-in for the Qiyu SDK's BackgroundTask, which is not served: runs runInBackground on a
 * worker thread named after the task and hands its result to onResult on the main thread.
 */
package com.qiyukf.unicorn.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BackgroundTask {

    private final Context context;
    private final String name;

    public BackgroundTask(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    protected abstract Object runInBackground();

    protected abstract void onResult(Object result);

    public final void execute(Void... params) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final Object result = runInBackground();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                    }
                });
            }
        }, name);
        worker.start();
    }
}
