package com.framework.net;

/**
 * Holds the client-wide request switches. BaseActivity turns the version check on once the phone
 * state permission is granted; no request of this version reads it yet.
 */
public class OkHttpClientManager {

    private static volatile boolean versionCheck = false;

    public static void setVersionCheck(boolean check) {
        versionCheck = check;
    }
}
