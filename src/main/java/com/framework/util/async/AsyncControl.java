package com.framework.util.async;

/**
 * Background work whose outcome comes back as a TaskDocker.
 */
public class AsyncControl {

    /** Hears a finished task. */
    public interface IAsyncResult {
        void onGetFinish(TaskDocker taskDocker);
    }
}
