/*
 * Stand-in for the LorriTor ID-card scan SDK's second entry class, which is not served (the tree
 * holds a partial copy without it): a scan set up with an auth key, a host activity and a result
 * listener, started by scanBack. It opens the SDK's scan screen (SuperActivity), whose result goes
 * to this listener; the detection switches and the development mode travel with the intent.
 */
package com.lorritor.api;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lorritor.ui.SuperActivity;

public class LorriTor {

    public static final String MODE_SCAN_BACK = "scan_back";

    /**
     * SDK build information; isDebug is "true" only in a debug build of the SDK.
     */
    public static class SDKInfo {
        public static String isDebug = "false";
    }

    private String authKey;
    private OnResultListener resultListener;
    private Activity activity;
    private boolean detectBlur = true;
    private boolean detectFlash = true;
    private boolean detectCropping = true;
    private boolean detectFrontIDCard = true;
    private boolean detectBackIDCard = true;
    private boolean developMode;

    public LorriTor() {
    }

    public void initConstant(String key) {
        authKey = key;
    }

    public void setOnResultListener(OnResultListener listener) {
        resultListener = listener;
    }

    /**
     * The activity the scan is started from and returns to.
     */
    public void getBack(Activity activity) {
        this.activity = activity;
    }

    public void setDetectBlur(boolean enabled) {
        detectBlur = enabled;
    }

    public void setDetectFlash(boolean enabled) {
        detectFlash = enabled;
    }

    public void setDetectCropping(boolean enabled) {
        detectCropping = enabled;
    }

    public void setDetectFrontIDCard(boolean enabled) {
        detectFrontIDCard = enabled;
    }

    public void setDetectBackIDCard(boolean enabled) {
        detectBackIDCard = enabled;
    }

    public void initDevelopMode(boolean enabled) {
        developMode = enabled;
    }

    /**
     * @param token     the app's session token, passed to the scan
     * @param startTime when the app started the scan (ms)
     * @param extra     app data passed to the scan
     */
    public void scanBack(String token, long startTime, String extra) throws SDKException {
        if (TextUtils.isEmpty(authKey)) {
            throw new SDKException("1001", "auth key not set");
        }
        if (activity == null) {
            throw new SDKException("1002", "no activity to start the scan from");
        }
        if (resultListener == null) {
            throw new SDKException("1003", "no result listener");
        }
        SuperBuilder.AUTH_KEY = authKey;
        SuperBuilder.mResultListener = resultListener;
        Intent intent = SuperActivity.createIntent(activity, MODE_SCAN_BACK);
        intent.putExtra("token", token);
        intent.putExtra("start_time", startTime);
        intent.putExtra("extra", extra);
        intent.putExtra("detect_blur", detectBlur);
        intent.putExtra("detect_flash", detectFlash);
        intent.putExtra("detect_cropping", detectCropping);
        intent.putExtra("detect_front", detectFrontIDCard);
        intent.putExtra("detect_back", detectBackIDCard);
        intent.putExtra("develop_mode", developMode);
        activity.startActivity(intent);
    }
}
