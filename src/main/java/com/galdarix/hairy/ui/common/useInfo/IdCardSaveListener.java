package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.Toast;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.solvito.common.AutoTrackUtil;

/**
 * This handles the ID-card save request of NewScanGuideActivity: a saved scan shows the toast,
 * logs the time the scan took and moves the GodLogicHolyCrap flow on; a refused one shows the
 * backend's message.
 */
class IdCardSaveListener implements OnGetBinListener {
    NewScanGuideActivity activity;

    // registers the native method implementations
    static {
        fixHelper.fixfunc(new int[]{2807, 2808, 2809, 2810});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    IdCardSaveListener(NewScanGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetBinError(String msg) {
        Util.showTip(activity.mthis, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onGet(int percent) {
    }

    @Override
    public void onGetFinish(String result) {
        BaseResponseModel model = JsonUtil.fromJson(result, new IdCardResultTypeReference(this));
        if (model == null) {
            return;
        }
        if (model.status != 0) {
            Util.showTip(activity.mthis, model.message, Toast.LENGTH_SHORT);
            return;
        }
        activity.toast.show();
        activity.stopTime = System.currentTimeMillis();
        // Whole seconds from the scan's start to the saved result.
        long seconds = (activity.stopTime - activity.startTime) / 1000;
        AutoTrackUtil.getInstance().sendLog(activity.mthis, "yoube_002", "", seconds + "");
        GodLogicHolyCrap.getInstance().runGod(activity.mthis);
        activity.finish();
    }
}
