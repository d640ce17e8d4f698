/*
 * Stand-in for the NIM/Qiyu SDK's broadcast receiver, which is not served. The message-check
 * alarm (MessageCheckAlarm) targets it; on that alarm it starts a message check.
 */
package com.qiyukf.nimlib.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.push.MessageCheckAlarm;

public class NimReceiver extends BroadcastReceiver {

    static final String ACTION_CHECK_MESSAGE = "com.qiyukf.unicorn.ACTION.CHECK_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_CHECK_MESSAGE.equals(intent.getAction())) {
            MessageCheckAlarm.requestCheck(context, false);
        }
    }
}
