/*
 * Stand-in for the TalkingData analytics SDK's TCAgent, which is not served. Counts each event id
 * in memory and logs it; the TalkingData server that the events would be sent to is not part of
 * this build.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class TCAgent {

    private static final String TAG = "TCAgent";
    private static final Map<String, Integer> counts = new HashMap<String, Integer>();

    private TCAgent() {
    }

    public static synchronized void onEvent(Context context, String eventId) {
        Integer count = counts.get(eventId);
        count = count == null ? 1 : count + 1;
        counts.put(eventId, count);
        Log.d(TAG, "event " + eventId + " #" + count);
    }
}
