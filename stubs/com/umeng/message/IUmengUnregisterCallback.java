/*
 * Stand-in for the Umeng push SDK's unregistration callback (2.x-era API), which is not served.
 */
package com.umeng.message;

public interface IUmengUnregisterCallback {
    void onUnregistered(String registrationId);
}
