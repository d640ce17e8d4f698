package com.framework.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.galdarix.hairy.BuildConfig;

/**
 * Device and app facts for the request headers. init(Context) gives it the application context
 * (HarNet does so before each request); without one, the device parts are empty and the app
 * parts come from BuildConfig. Values never contain ';', the separator of the agent header.
 */
public class DeviceHelper {

    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "default";

    private static Context appContext;

    public static void init(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private static TelephonyManager telephony() {
        if (appContext == null) {
            return null;
        }
        return (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        try {
            TelephonyManager tm = telephony();
            return clean(tm == null ? null : tm.getDeviceId());
        } catch (Exception e) {
            // No READ_PHONE_STATE permission, or the id is reserved to system apps.
            return "";
        }
    }

    public static String getIMSI() {
        try {
            TelephonyManager tm = telephony();
            return clean(tm == null ? null : tm.getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    /** MCC+MNC of the registered network, e.g. "46000". */
    public static String getNetworkOperator() {
        try {
            TelephonyManager tm = telephony();
            return clean(tm == null ? null : tm.getNetworkOperator());
        } catch (Exception e) {
            return "";
        }
    }

    /** The "UMENG_CHANNEL" meta-data of the application, else "default". */
    public static String getAppChannelName() {
        if (appContext != null) {
            try {
                ApplicationInfo info = appContext.getPackageManager()
                        .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null && meta.get(CHANNEL_META_KEY) != null) {
                    return clean(String.valueOf(meta.get(CHANNEL_META_KEY)));
                }
            } catch (Exception e) {
                // fall through to the default channel
            }
        }
        return DEFAULT_CHANNEL;
    }

    public static String getAppVersion() {
        if (appContext != null) {
            try {
                String name = appContext.getPackageManager()
                        .getPackageInfo(appContext.getPackageName(), 0).versionName;
                if (name != null) {
                    return clean(name);
                }
            } catch (Exception e) {
                // fall through to the build's version
            }
        }
        return BuildConfig.VERSION_NAME;
    }

    /** "WIFI", "MOBILE" (or the type name of another network), or "NONE" when offline. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType() {
        if (appContext == null) {
            return "";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            return clean(info.getTypeName());
        } catch (Exception e) {
            return "";
        }
    }

    private static String clean(String value) {
        return value == null ? "" : value.replace(";", ",").trim();
    }
}
