/*
 * Runs one job off the main thread and reports back on it: execute claims the task through the
 * started flag, calls onPreExecute on the caller's thread, hands doInBackground to a shared cached
 * pool, then posts the outcome to a main-looper Handler. The cancelled flag is shared by both
 * threads: it is checked before the work, before each progress post and again on the main thread,
 * where it picks onCancelled over onPostExecute.
 */
package com.framework.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small copy of android.os.AsyncTask: doInBackground runs on a shared pool thread, the other
 * callbacks run on the main thread. A task runs once.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    /**
     * Numbers pool threads across all tasks, so threads are named "AsyncTask #1", "AsyncTask #2"
     * and so on.
     */
    private static final AtomicInteger THREAD_COUNT = new AtomicInteger(1);

    /**
     * A cached pool starts a thread for each busy task and reuses idle ones; daemon threads do not
     * keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "AsyncTask #" + THREAD_COUNT.getAndIncrement());
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Made lazily under the class lock and bound to the main looper, whichever thread asks first.
     */
    private static Handler sHandler;

    private final AtomicBoolean started = new AtomicBoolean();
    private final AtomicBoolean cancelled = new AtomicBoolean();

    private static synchronized Handler getHandler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    /**
     * Starts the task: onPreExecute runs now on the calling (main) thread, doInBackground on a
     * pool thread, then onPostExecute (or onCancelled) back on the main thread.
     */
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        // compareAndSet lets only the first caller through, even when two threads race; any later
        // execute throws.
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("Cannot execute task: the task has already been executed");
        }
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                // A task cancelled before its pool thread starts skips doInBackground, and result
                // stays null.
                if (!cancelled.get()) {
                    result = doInBackground(params);
                }
                final Result finalResult = result;
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is read again here, so a cancel that lands while doInBackground
                        // runs still swaps onPostExecute for onCancelled, and the result is
                        // dropped.
                        if (cancelled.get()) {
                            onCancelled();
                        } else {
                            onPostExecute(finalResult);
                        }
                    }
                });
            }
        });
        return this;
    }

    /** Called from doInBackground: hands values to onProgressUpdate on the main thread. */
    protected final void publishProgress(final Progress... values) {
        // Progress posted before a cancel may still be delivered; only calls made after it are
        // dropped.
        if (cancelled.get()) {
            return;
        }
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                onProgressUpdate(values);
            }
        });
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Only the first call returns true; later calls return false.
        return cancelled.compareAndSet(false, true);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }
}
