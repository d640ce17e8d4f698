/*
 * Receives a broadcast carrying a "target" extra and passes it to a BridgePage built on the
 * receiving context, after setting that page's time to 3 * 1000.
 */
package com.galdarix.hairy.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdarix.hairy.util.BridgePage;

//消息页跳转类
public class JumpBoardCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String tar = intent.getExtras().getString("target");
        BridgePage bp = new BridgePage(context);
        bp.setTime(3 * 1000);
        bp.handleUrl(tar);
    }
}
