/*
 * Stand-in for the auto-tracking SDK's upload listener, which is not served.
 */
package com.solvito.model;

public interface OnHttpListener {
    void onHttpStart();

    void onHttpFinish(Object result);

    void onHttpError(String msg);
}
