/*
 * Stand-in for the NIM/Qiyu SDK's SdkCache, which is not served: the application context and the
 * current account, as the Unicorn entry calls hand them over.
 */
package com.qiyukf.nimlib;

import android.content.Context;

public final class SdkCache {

    private static Context context;
    private static String account;

    private SdkCache() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void setAccount(String currentAccount) {
        account = currentAccount;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }
}
