/*
 * Chooses between a locally stored fingerprint and a network fetch. loadCachedFingerprint reads a
 * '#'-joined record from private SharedPreferences. When the record has four parts and Verifier
 * accepts the time against the check part, it publishes the record through FingerPrintData and the
 * callback and passes that time to AlarmScheduler; every other outcome falls through to
 * fetchFingerprint. fetchFingerprint builds a signed PartnerRequest from freshly collected device
 * data and hands it to a new FingerprintController, while start and refresh enter these paths with
 * no callback.
 */
package com.brivavia.android.function;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivavia.android.collection.DeviceInfoCollector;
import com.brivavia.android.controller.AlarmScheduler;
import com.brivavia.android.controller.FingerprintController;
import com.brivavia.android.entity.FingerprintException;
import com.brivavia.android.entity.PartnerRequest;
import com.brivavia.android.fingerprint.FingerCallBack;
import com.brivavia.android.tool.Codec;
import com.brivavia.android.tool.Config;
import com.brivavia.android.tool.Logger;
import com.brivavia.android.tool.Verifier;

import java.util.Map;

public class FingerprintManager {

    /**
     * Replaced on every fetch, so only the latest controller stays referenced; nothing here
     * cancels earlier ones.
     */
    private FingerprintController requestController;

    private static class SingletonHolder{
        public static final FingerprintManager INSTANCE = new FingerprintManager();
    }

    public static FingerprintManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /* acquire stored fingerprint from shared preferences */
    private String loadStoredFingerprint(Context context) {
        // Both the preferences file and the key are named "FINGERPRINT"; a missing entry yields
        // "", which the caller treats as nothing stored.
        SharedPreferences sp = context.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE);
        return sp.getString("FINGERPRINT", "");
    }

    /**
     * load stored fingerprint
     * @param context application context
     * @param back callback fingerprint
     */
    public void loadCachedFingerprint(Context context, FingerCallBack back) {
        String stored = loadStoredFingerprint(context);
        if (stored != null && !stored.equals("")) {
            // stored as fingerprint#time#traceId#check
            String[] parts = stored.split("#");
            if (parts.length == 4) {
                String fingerPrint = parts[0];
                String time = parts[1];
                String traceId = parts[2];
                // Only the time and check parts are verified; the fingerprint and trace id are
                // used as stored.
                if (Verifier.verify(time, parts[3])) {
                    // With no callback, as from start, the shared data is not filled, yet the
                    // AlarmScheduler calls below still run.
                    if (back != null) {
                        FingerPrintData.getInstance().setFingerPrint(fingerPrint);
                        FingerPrintData.getInstance().setTraceId(traceId);
                        back.onSuccess(FingerPrintData.getInstance());
                    }
                    if (AlarmScheduler.getInstance() != null) {
                        Logger.info("--- call manager ---");
                        AlarmScheduler.getInstance().c();
                        // Long.valueOf throws NumberFormatException when the time part is not a
                        // decimal long, and nothing in this method catches it.
                        AlarmScheduler.getInstance().a(Long.valueOf(time).longValue());
                        AlarmScheduler.getInstance().a(context);
                        AlarmScheduler.getInstance().b();
                        Logger.info("--- call done manager ---");
                    } else {
                        Logger.error("--- AlarmManager is null ---");
                    }
                } else {
                    fetchFingerprint(context, back);
                }
            } else {
                fetchFingerprint(context, back);
            }
        } else {
            fetchFingerprint(context, back);
        }
    }

    /**
     * refresh fingerprint
     * @param context application context
     */
    public void refresh(Context context) {
       // Passing null selects the callback-less controller in fetchFingerprint, and with no
       // partner code the call only logs.
       fetchFingerprint(context, null);
    }

    /**
     * fetching fingerprint from remote
     * @param context application context
     * @param back callback fingerprint
     */
    private void fetchFingerprint(Context context, FingerCallBack back) {
        // refresh or start can reach this before any getFingerPrint call has set the code, and
        // then no request is made.
        if (Config.partnerCode != null && !Config.partnerCode.equals("")) {
            // Device data is collected anew on every fetch and passed through Codec.encode before
            // it goes into the request.
            Map<String, String> map = new DeviceInfoCollector(context).collect(Config.partnerCode);
            PartnerRequest request = new PartnerRequest();
            request.b(Codec.encode(map));
            request.a("");
            request.c(Config.partnerCode);
            request.e(Config.platform);
            // Signing runs after the other setters because Codec.sign receives the whole request;
            // moving it earlier would change what it sees.
            request.d(Codec.sign(Config.secretKey, request));
            // Both branches send the same request and differ only in whether the controller gets
            // the callback.
            if (back != null) {
                requestController = new FingerprintController(back, context);
                requestController.a(request);
            } else {
                requestController = new FingerprintController(context);
                requestController.a(request);
            }
        } else if (back != null) {
            back.onFailed(new FingerprintException("PARTNER_CODE IS NULL OR EMPTY"));
        } else {
            Logger.info("self is dead");
        }
    }


    /**
     * Only calls AlarmScheduler.c(); the stored preference and FingerPrintData are left as they
     * are.
     */
    public void stop(){
        AlarmScheduler.getInstance().c();
    }

    /**
     * Same cache-or-fetch path as getFingerPrint, but with no callback, partner-code check or
     * Config setup, so it relies on Config values set earlier.
     */
    public void start(Context context){
        loadCachedFingerprint(context, null);
    }
}
