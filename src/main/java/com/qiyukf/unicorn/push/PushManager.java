/*
 * Holds the single process-wide push manager. getInstance sets its context and main-thread Handler
 * once. The context field is package-visible so that CheckRunnable can read it. refresh, setState,
 * isActive and scheduleDelayed are native.
 */
package com.qiyukf.unicorn.push;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.qiyukf.unicorn.api.SavePowerConfig;

public final class PushManager {

    Context context;
    private Handler handler;
    private Runnable checkRunnable;

    static {
        fixHelper.fixfunc(new int[]{218, 219, 220, 221, 222, 223});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    private PushManager() {
    }

    public static PushManager getInstance(Context context) {
        // Only the first non-null context is kept, and the Handler is bound to its main looper;
        // calls made before that with null return an instance whose context and handler are null.
        if (InstanceHolder.INSTANCE.context == null && context != null) {
            InstanceHolder.INSTANCE.context = context;
            InstanceHolder.INSTANCE.handler = new Handler(context.getMainLooper());
        }
        return InstanceHolder.INSTANCE;
    }

    public final native void refresh();

    public final native void setState(int state);

    public final native boolean isActive();

    private native void scheduleDelayed(long delay);

    private static boolean isCustomPushEnabled() {
        SavePowerConfig config = PushPreferences.getInstance().getConfig();
        // True only when a config exists, the config enables custom push and the stored state
        // reports running.
        return config != null && config.customPush && PushPreferences.getInstance().isRunning();
    }

    /**
     * The holder class is initialised on first use, so the single instance is created lazily, and
     * JVM class initialisation makes that creation happen once.
     */
    private static final class InstanceHolder {
        public static final PushManager INSTANCE = new PushManager();
    }
}
