/*
 * Stand-in for the LorriTor ID-card scan SDK's result listener, which is not served (the tree
 * holds a partial copy without it): receives the scan result as JSON text.
 */
package com.lorritor.api;

public interface OnResultListener {
    void onResult(String result);
}
