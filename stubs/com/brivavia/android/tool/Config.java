/*
 * Stand-in for the device-fingerprint SDK's settings holder, which is not served (the tree holds a
 * partial copy of the SDK without it): the values the SDK's entry class sets and its requests
 * read.
 */
package com.brivavia.android.tool;

public final class Config {

    public static String partnerCode;
    public static String secretKey;
    public static String url;
    public static String platform = "Android";
    public static boolean extra;

    private Config() {
    }
}
