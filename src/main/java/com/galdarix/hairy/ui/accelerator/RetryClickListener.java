/*
 * Click handler that reruns the activity's initData, for use as a retry action after a failed
 * load.
 */
package com.galdarix.hairy.ui.accelerator;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    public RetryClickListener(AcceleratorActivity activity) {
        this.activity = activity;
    }

    final AcceleratorActivity activity;

    @Override
    public void onClick(View v) {

        activity.initData();
    }
}
