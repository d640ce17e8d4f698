/*
 * Stand-in for the Umeng share SDK's status codes (4.x), which are not served: the codes that
 * SnsPostListener.onComplete receives from this stand-in.
 */
package com.umeng.socialize.bean;

public final class StatusCode {
    public static final int ST_CODE_SUCCESSED = 200;
    public static final int ST_CODE_ERROR = 40000;

    private StatusCode() {
    }
}
