/*
 * Stand-in for the device-fingerprint SDK's collector, which is not served (the tree holds a
 * partial copy of the SDK without it): the device properties a fingerprint is computed from,
 * read from Build, the display and the app's package.
 */
package com.brivavia.android.collection;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DeviceInfoCollector {

    private final Context context;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    public Map<String, String> collect(String partnerCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("partnerCode", partnerCode);
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("device", Build.DEVICE);
        map.put("fingerprint", Build.FINGERPRINT);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        map.put("locale", Locale.getDefault().toString());
        map.put("timeZone", TimeZone.getDefault().getID());
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            map.put("screen", dm.widthPixels + "x" + dm.heightPixels + "@" + dm.densityDpi);
            map.put("packageName", context.getPackageName());
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            map.put("androidId", androidId == null ? "" : androidId);
        }
        map.put("collectedAt", String.valueOf(System.currentTimeMillis()));
        return map;
    }
}
