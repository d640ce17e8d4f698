/*
 * Stand-in for the Umeng share SDK's platform enum (4.x, UMServiceFactory era), which is not
 * served. Only the platforms the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
