/*
 * Acts on a broadcast only when its TAG extra equals "BSFIT" and a context is present, then calls
 * FingerprintManager.refresh, which fetches with no callback. Every other case only logs an error.
 */
package com.brivavia.android.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivavia.android.function.FingerprintManager;
import com.brivavia.android.tool.Logger;

/**
 * broadcast receiver - refreshes the fingerprint on an update broadcast tagged "BSFIT"
 */

public class FingerprintUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("Received Update Broadcast");
        if (intent != null) {
            String tag = intent.getStringExtra("TAG");
            // tag != null is tested first, so a missing extra goes to the illegal-tag branch
            // instead of throwing.
            if (tag != null && tag.equals("BSFIT")) {
                if (context != null) {
                    FingerprintManager.getInstance().refresh(context);
                } else {
                    Logger.error("UpdateReceiver received Context is null");
                }
            } else {
                Logger.error("Illegal Broadcast TAG");
            }
        } else {
            Logger.error("UpdateReceiver received Intent is null");
        }
    }
}
