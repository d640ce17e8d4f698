/*
 * Stand-in for the Umeng share SDK's WeChat callback activity (4.x), which is not served. WeChat
 * starts it (as the app's wxapi.WXEntryActivity) to hand back a share or login result; without
 * the WeChat OpenSDK there is no result to read, so it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
