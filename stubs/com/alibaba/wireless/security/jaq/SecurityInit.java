/*
 * Stand-in for the Alibaba JAQ security SDK's initializer, which is not served. The SDK's native
 * security guard is not part of this build; initializing records the application context that
 * SecurityStorage keeps its values under.
 */
package com.alibaba.wireless.security.jaq;

import android.content.Context;

public final class SecurityInit {

    public static final int ERROR_NO_CONTEXT = 1;

    private static Context appContext;

    private SecurityInit() {
    }

    public static synchronized void Initialize(Context context) throws JAQException {
        if (context == null) {
            throw new JAQException(ERROR_NO_CONTEXT, "context is null");
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized boolean isInitialized() {
        return appContext != null;
    }
}
