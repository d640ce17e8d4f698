package com.framework.net;

/**
 * Holds the client-wide request switches. BaseActivity turns the version check on once the phone
 * state permission is granted.
 */
public class OkHttpClientManager {

    private static volatile boolean versionCheck = false;

    public static void setVersionCheck(boolean check) {
        versionCheck = check;
    }

    public static boolean isVersionCheck() {
        return versionCheck;
    }
}
