/*
 * Title-bar right-button handler that opens AcceleratorRecordActivity, using the activity's mthis
 * as the Intent context.
 */
package com.galdarix.hairy.ui.accelerator;

import android.content.Intent;
import android.view.View;

import com.framework.widget.HRTitleView;

class OpenRecordListener implements HRTitleView.OnRightBtnClickListener {
    OpenRecordListener(AcceleratorActivity activity) {
        this.activity = activity;
    }

    final AcceleratorActivity activity;

    @Override
    public void onRBtnClick(View view) {
        Intent intent = new Intent(activity.mthis, AcceleratorRecordActivity.class);
        activity.startActivity(intent);
    }
}
