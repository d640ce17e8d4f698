/*
 * Stand-in for the Umeng push SDK's registration callback (2.x-era API), which is not served.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
