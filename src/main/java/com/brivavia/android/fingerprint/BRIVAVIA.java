/*
 * Public entry point, held as a lazily created singleton. getFingerPrint checks the partner code
 * and writes it, the endpoint, the secret key and the extra flag into static Config fields. It
 * then lets FingerprintManager serve a cached fingerprint or fetch a new one, and reports failures
 * through the callback. init starts the same cache-or-fetch path with no callback, and free calls
 * FingerprintManager.stop.
 */
package com.brivavia.android.fingerprint;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.brivavia.android.entity.FingerprintException;
import com.brivavia.android.function.FingerprintManager;
import com.brivavia.android.tool.Config;
import com.brivavia.android.tool.Logger;

public class BRIVAVIA {
    /**
     * Holder idiom: the instance is built on the first getInstance call, and class loading makes
     * that creation thread-safe.
     */
    private static class SingletonHolder {
        public static final BRIVAVIA INSTANCE = new BRIVAVIA();
    }

    public static BRIVAVIA getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /* debug switch */
    public void isDebug(boolean isDebug) {
        // A static flag, so it switches logging for the whole process, not just this instance.
        Logger.debug = isDebug;
    }

    /**
     * fetching fingerprint data
     * @param context application context
     * @param callBack fingerprint data callback
     * @param partnerCode partner code
     */
    public void getFingerPrint(Context context, FingerCallBack callBack, String partnerCode) {
        // Null and "" both end in the "Validate Error" callback; with a null callback every
        // failure passes silently.
        if (partnerCode != null && !partnerCode.equals("")) {
            // Stored before the setup checks, so Config keeps this code even when a later check
            // fails.
            Config.partnerCode = partnerCode;
            // && short-circuits, so setPartnerCode, which reads metadata, runs only when setupUrl
            // returns true.
            if (setupUrl(callBack) && setPartnerCode(context)) {
                FingerprintManager.getInstance().loadCachedFingerprint(context, callBack);
            } else {
                if (callBack != null)
                    callBack.onFailed(new FingerprintException("Network Error", "Load Network Properties Error"));
            }
        } else {
            if (callBack != null)
                callBack.onFailed(new FingerprintException("Validate Error", "Load Partner Code Error"));
        }
    }

    /* setup fingerprint fetching url */
    private boolean setupUrl(FingerCallBack callBack) {

        Config.url = "https://fingerprint.example:10000/api/device-fingerprint";

        // Always true, so in getFingerPrint only setPartnerCode can lead to the Network Error
        // callback.
        return true;
    }

    /* setup signature for package data  */
    private boolean setPartnerCode(Context context) {
        boolean result = true;

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // ApplicationInfo.metaData is null when the manifest declares no meta-data; the
            // NullPointerException then lands in the catch, and the method returns false.
            Object signature = info.metaData.get("UD_SIGNATURE");
            // A missing key becomes "", and any non-null value, number or string, is turned into
            // text by concatenation.
            Config.secretKey = signature == null ? "" : signature + "";
            // A missing UD_EXTRA becomes the text "null", so only the exact, case-sensitive value
            // YES sets the flag.
            Config.extra = (info.metaData.get("UD_EXTRA") + "").equals("YES");
            // secretKey was just set to a non-null value, so in practice only the empty case
            // triggers this, and the false result sends getFingerPrint to the Network Error
            // callback.
            if (Config.secretKey == null || Config.secretKey.equals("")) {
                Logger.warn("Customer Secret Key from MetaData is null or empty");
                result =  false;
            }
        } catch (Exception e) {
            Logger.warn("Get Customer Info Failed");
            result = false;
        }

        return result;
    }

    /* clean resources */
    public void free() {
        FingerprintManager.getInstance().stop();
    }

    /**
     * load the stored fingerprint or collect a new one
     * @param context application context
     */
    public void init(Context context) {
        FingerprintManager.getInstance().start(context);
    }
}
