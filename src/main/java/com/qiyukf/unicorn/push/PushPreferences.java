/*
 * Stores push state in one SharedPreferences file per account. Each getInstance call builds a
 * fresh wrapper for the account that SdkCache reports at that moment, so switching accounts
 * switches files without any cached instance. All setters and getters are native, so what each
 * stored key holds is not visible here.
 */
package com.qiyukf.unicorn.push;

import a.does.not.Exists2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.qiyukf.nimlib.SdkCache;
import com.qiyukf.unicorn.api.SavePowerConfig;

public final class PushPreferences {

    private SharedPreferences preferences;

    static {
        fixHelper.fixfunc(new int[]{246, 247, 248, 249, 250, 251, 252, 253, 254, 255, 256, 257, 258, 259, 260, 261, 262,
                263, 264});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    private PushPreferences(Context context, String username) {
        // An empty or null account maps to the file "push.none"; account "abc" reads "push.abc".
        String prefsName = "push." + (TextUtils.isEmpty(username) ? "none" : username);
        // MODE_PRIVATE limits the file to this app.
        this.preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static PushPreferences getInstance() {
        // No instance is cached: each call opens the preferences again for the current context and
        // account.
        return new PushPreferences(SdkCache.getContext(), SdkCache.getAccount());
    }

    public final native void setConfig(SavePowerConfig config);

    public final native void setEnabled(boolean enabled);

    public final native void setLastPushTime(long lastPushTime);

    public final native void setLastActiveTime(long lastActiveTime);

    public final native void setLastSyncTime(long lastSyncTime);

    public final native void setStatus(int state);

    public final native void setLastAlarmTime(long lastAlarmTime);

    public final native void setLastCheckTime(long lastCheckTime);

    public final native void clear();

    public final native SavePowerConfig getConfig();

    public final native boolean isEnabled();

    public final native long getSyncTimestamp();

    public final native long getLastActiveTime();

    public final native long getLastPushTime();

    public final native long getLastCheckTime();

    public final native int getStatus();

    public final native long getNextAlarmTime();

    public final native boolean isRunning();
}
