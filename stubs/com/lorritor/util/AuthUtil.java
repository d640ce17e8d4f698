/*
 * Stand-in for the LorriTor ID-card scan SDK's AuthUtil, which is not served: builds the address
 * of an SDK server call, on the public or the internal network. The SDK's server is not part of
 * this build; its hosts here are placeholders under the reserved .example domain.
 */
package com.lorritor.util;

public final class AuthUtil {

    private static final String OUTER_BASE = "https://api.idscan.example/";
    private static final String INNER_BASE = "http://internal.idscan.example/";

    private static boolean outerNet = true;

    private AuthUtil() {
    }

    public static void setOuterNet(boolean outer) {
        outerNet = outer;
    }

    public static String getUrl(String name) {
        return (outerNet ? OUTER_BASE : INNER_BASE) + name;
    }
}
