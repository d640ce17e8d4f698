/*
 * Stand-in for the device-fingerprint SDK's callback, which is not served (the tree holds a
 * partial copy of the SDK without it): receives the fingerprint or the failure.
 */
package com.brivavia.android.fingerprint;

import com.brivavia.android.entity.FingerprintException;
import com.brivavia.android.function.FingerPrintData;

public interface FingerCallBack {
    void onSuccess(FingerPrintData data);

    void onFailed(FingerprintException e);
}
