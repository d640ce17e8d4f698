/*
 * Stand-in for the Umeng push SDK's PushAgent (2.x-era API), which is not served: the published
 * push artifact has another API. Keeps the handlers and callbacks it is given; registration needs
 * the Umeng push server, which is not part of this build, so no device token is ever issued and
 * the register callback is not called.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

    private static final String TAG = "PushAgent";

    private static PushAgent instance;

    private final Context context;
    private boolean debugMode;
    private boolean enabled;
    private int appStartCount;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private IUmengRegisterCallback registerCallback;
    private IUmengUnregisterCallback unregisterCallback;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * One agent per process, bound to the application context of the first caller.
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void setRegisterCallback(IUmengRegisterCallback callback) {
        this.registerCallback = callback;
    }

    public void setUnregisterCallback(IUmengUnregisterCallback callback) {
        this.unregisterCallback = callback;
    }

    /**
     * Turns push on. The given callback (or, when null, the one set before) is kept for the
     * registration result, which only the push server could deliver.
     */
    public void enable(IUmengRegisterCallback callback) {
        if (callback != null) {
            this.registerCallback = callback;
        }
        enabled = true;
        if (debugMode) {
            Log.d(TAG, "push enabled for " + context.getPackageName() + "; no push server, no device token");
        }
    }

    /**
     * Binds an alias of the given type (e.g. a user name, "userName") to this device. The real
     * call talks to the push server and blocks, so callers run it off the main thread. The alias
     * is kept; without a device token the server could not bind it, so the result is false.
     */
    public boolean addAlias(String alias, String type) throws Exception {
        synchronized (aliases) {
            aliases.put(type, alias);
        }
        if (debugMode) {
            Log.d(TAG, "alias " + type + "=" + alias + " kept; no device token to bind it to");
        }
        return false;
    }

    private final java.util.Map<String, String> aliases = new java.util.HashMap<String, String>();

    /**
     * Counts the app starts that the real agent would report to its statistics server.
     */
    public void onAppStart() {
        appStartCount++;
        if (debugMode) {
            Log.d(TAG, "app start #" + appStartCount + (enabled ? "" : " (push not enabled)"));
        }
    }
}
