/*
 * Callback for the current-plan request. A parsed response with status 0 goes to the activity's
 * toShowUI. A non-zero status, a parse failure or a network error switches loading_layout to its
 * exception view, and a network error also shows a toast.
 */
package com.galdarix.hairy.ui.accelerator;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.AccelerateCurrentPlanResponseModel;

class CurrentPlanListener implements OnGetBinListener {
    public CurrentPlanListener(AcceleratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetFinish(String result) {
        AccelerateCurrentPlanResponseModel value = JsonUtil.fromJson(result, new CurrentPlanTypeRef(this));
        // A null value, which means parsing failed, is handled the same way as a non-zero status.
        if (value != null && value.status == 0L) {
            activity.toShowUI(value);
        } else {
            activity.loading_layout.showExceptionView();
        }
    }

    @Override
    public void onGetBinError(String str) {
        Util.showTip(activity.mthis, "获取数据失败,请重试!", Toast.LENGTH_SHORT);
        activity.loading_layout.showExceptionView();
    }

    final AcceleratorActivity activity;


    @Override
    public void onGet(int persent) {

    }
}
