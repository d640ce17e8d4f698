/*
 * Stores a CachedFingerprint in the private "FINGERPRINT" shared preferences as a single
 * '#'-joined string, and returns whether the write was committed. A null context, a null object,
 * an empty fingerprint or a getSavedAt value of zero or less is logged and returns false, and
 * nothing is written.
 */
package com.brivavia.android.fingerprint2;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivavia.android.entity.CachedFingerprint;
import com.brivavia.android.tool.Logger;

public class FingerprintStore {

    /**
     * Static, so every caller shares it. It is reassigned on each call that supplies a context.
     */
    private static SharedPreferences preferences;

    /**
     * 保存指纹到本地
     */
    public static boolean saveFingerprint(Context context, CachedFingerprint cfp) {
        if (context != null) {
            preferences = context.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE);
        } else {
            Logger.log("Fingerprint Store Failed -> context is empty");
            return false;
        }
        if (cfp != null) {
            String response = cfp.getFingerPrint();
            long expTime = cfp.getSavedAt();
            // The last stored field is this write time. The second field comes from the object's
            // getSavedAt.
            long savedAt = System.currentTimeMillis();
            String deviceID = cfp.getTraceId();

            if (response != null && !response.isEmpty()) {
                if (expTime > 0) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // Stored format is fingerprint#expTime#traceId#now. For example, "fp", 60000,
                    // "t1" and a write time of 123 give "fp#60000#t1#123". A null trace id is
                    // written as the text null.
                    editor.putString("FINGERPRINT", response + "#"
                            + expTime + "#" + deviceID + "#"
                            + savedAt);
                    // commit writes synchronously, and its success flag becomes the method's
                    // result.
                    return editor.commit();
                } else {
                    Logger.log("Fingerprint Store Failed -> expTime is Illegal");
                    return false;
                }

            } else {
                Logger.log("Fingerprint Store Failed -> deviceID is empty");
                return false;
            }
        } else {
            Logger.log("Fingerprint Store Failed -> response is empty");
            return false;
        }

    }

}
