/*
 * Stand-in for the Alibaba JAQ security SDK's SecurityStorage, which is not served. The SDK keeps
 * values encrypted by its native security guard, which is not part of this build; this one keeps
 * them in a private SharedPreferences file. putString gives 1 when the value was stored, 0 when
 * writing failed.
 */
package com.alibaba.wireless.security.jaq;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurityStorage {

    public static final int ERROR_NOT_INITIALIZED = 2;
    public static final int ERROR_NO_KEY = 3;

    private static final String PREFS_NAME = "jaq_security_storage";

    private final SharedPreferences preferences;

    public SecurityStorage(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int putString(String key, String value) throws JAQException {
        check(key);
        return preferences.edit().putString(key, value).commit() ? 1 : 0;
    }

    /**
     * The stored value, or null when none is stored under key.
     */
    public String getString(String key) throws JAQException {
        check(key);
        return preferences.getString(key, null);
    }

    private static void check(String key) throws JAQException {
        if (!SecurityInit.isInitialized()) {
            throw new JAQException(ERROR_NOT_INITIALIZED, "SecurityInit.Initialize not called");
        }
        if (key == null || key.length() == 0) {
            throw new JAQException(ERROR_NO_KEY, "key is empty");
        }
    }
}
