/*
 * Stand-in for the Umeng share SDK's Sina Weibo SSO handler (4.x), which is not served.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {

    /** Request code of the Weibo client's authorization activity. */
    public static final int REQUEST_CODE = 5650;

    public SinaSsoHandler() {
        super(REQUEST_CODE);
    }
}
