/*
 * Stand-in for the Umeng share SDK's UMSocialService (4.x), which is not served. Keeps the
 * content to share and posts it to a platform. Posting to WeChat needs the WeChat client and
 * its OpenSDK, which this build does not have, so every post is reported to the listener as not
 * done (StatusCode.ST_CODE_ERROR), with the reason logged.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

    private static final String TAG = "UMSocialService";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final SocializeEntity entity;

    UMSocialService(String descriptor) {
        this.entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareMedia(UMediaObject content) {
        entity.setShareContent(content);
    }

    public void postShare(Activity activity, SHARE_MEDIA platform, SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        String reason;
        if (entity.getShareContent() == null) {
            reason = "no share content set";
        } else if (getConfig().getPlatformHandler(platform) == null) {
            reason = "no handler added for " + platform;
        } else if (!isInstalled(activity, WECHAT_PACKAGE)) {
            reason = "WeChat client not installed";
        } else {
            reason = "WeChat OpenSDK not available in this build";
        }
        Log.w(TAG, "share to " + platform + " not done: " + reason);
        if (listener != null) {
            listener.onComplete(platform, StatusCode.ST_CODE_ERROR, entity);
        }
    }

    private static boolean isInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
