/*
 * Stand-in for the entry singleton of an obfuscated UBA tracking SDK (its real names are not in
 * the tree, so the obfuscated names the app calls are kept): a() = the instance, a(Context, cfg) =
 * start with a configuration, a(boolean) = a share was started, c(Fragment) = a fragment was
 * shown. Logs what the SDK would report; its server is not part of this build.
 */
package com.h.a;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

public class a_2 {

    private static final String TAG = "UbaTracker";
    private static final a_2 INSTANCE = new a_2();

    private com.h.e.a_2 config;
    private int shares;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Context context, com.h.e.a_2 config) {
        this.config = config;
        Log.d(TAG, "started for " + context.getPackageName() + " with " + config);
    }

    public void a(boolean share) {
        if (share) {
            shares++;
            Log.d(TAG, "share #" + shares + (config == null ? " (not started)" : ""));
        }
    }

    public void c(Fragment fragment) {
        if (fragment != null) {
            Log.d(TAG, "fragment shown " + fragment.getClass().getName() + (config == null ? " (not started)" : ""));
        }
    }
}
