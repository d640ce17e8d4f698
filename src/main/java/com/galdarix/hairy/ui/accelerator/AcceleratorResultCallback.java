/*
 * Fragment-result callback bound to an AcceleratorActivity; onFragmentResult is declared native,
 * so the Java side only stores the activity it receives.
 */
package com.galdarix.hairy.ui.accelerator;

import android.content.Intent;

import com.galdarix.hairy.ui.base.FragmentResultCallback;

class AcceleratorResultCallback implements FragmentResultCallback {
    AcceleratorResultCallback(AcceleratorActivity activity) {
        this.activity = activity;
    }

    AcceleratorActivity activity;
    @Override
    public native void onFragmentResult(int requestCode, int resultCode, Intent data);

}
