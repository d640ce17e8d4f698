/*
 * Stand-in for the Umeng share SDK's WeChat handler (4.x), which is not served: the WeChat app
 * credentials, and whether it shares to friends or to Moments. addToSocialSDK registers it for
 * that platform in the SDK's config.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    /** WeChat answers through WXCallbackActivity, not an activity result: no request code. */
    private static final int NO_REQUEST_CODE = -1;

    private final Context context;
    private final String appId;
    private final String appSecret;
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(NO_REQUEST_CODE);
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().addPlatform(toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN, this);
    }
}
