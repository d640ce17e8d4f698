/*
 * Stand-in for the Qiyu customer-service SDK's user info, which is not served: the app's user id
 * and a JSON string of user details.
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;

    public String data;
}
