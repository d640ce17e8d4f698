/*
 * Stand-in for the Umeng share SDK's SSO handler base (4.x), which is not served. A handler
 * waits for the activity result of one request code; authorizeCallBack reads the authorization
 * that the platform's client hands back (token, uid, expiry) and keeps it, or clears it when the
 * user cancelled or the result is for another request.
 */
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Intent;

public abstract class UMSsoHandler {

    private final int requestCode;
    private String accessToken;
    private String uid;
    private long expiresAt;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null
                || data.getStringExtra("access_token") == null) {
            accessToken = null;
            uid = null;
            expiresAt = 0;
            return;
        }
        accessToken = data.getStringExtra("access_token");
        uid = data.getStringExtra("uid");
        long expiresIn = 0;
        try {
            expiresIn = Long.parseLong(String.valueOf(data.getStringExtra("expires_in")));
        } catch (NumberFormatException e) {
            // no expiry given: the token is kept without one
        }
        expiresAt = expiresIn > 0 ? System.currentTimeMillis() + expiresIn * 1000L : 0;
    }
}
