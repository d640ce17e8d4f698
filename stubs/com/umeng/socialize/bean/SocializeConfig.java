/*
 * Stand-in for the Umeng share SDK's SocializeConfig (4.x), which is not served. One config for
 * the process, as in the SDK: SSO handlers keyed by the request code of the activity result they
 * wait for, and the platform handlers that addToSocialSDK registered.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {

    private static final SocializeConfig INSTANCE = new SocializeConfig();

    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();
    private final Map<SHARE_MEDIA, UMSsoHandler> platforms = new EnumMap<SHARE_MEDIA, UMSsoHandler>(SHARE_MEDIA.class);

    public static SocializeConfig getSocializeConfig() {
        return INSTANCE;
    }

    public synchronized void setSsoHandler(UMSsoHandler handler) {
        if (handler != null) {
            ssoHandlers.put(handler.getRequestCode(), handler);
        }
    }

    /**
     * The handler waiting for this request code, or null when none is.
     */
    public synchronized UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }

    public synchronized void addPlatform(SHARE_MEDIA platform, UMSsoHandler handler) {
        platforms.put(platform, handler);
    }

    public synchronized UMSsoHandler getPlatformHandler(SHARE_MEDIA platform) {
        return platforms.get(platform);
    }
}
