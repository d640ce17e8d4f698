/*
 * Callback for the share-info request. A parsed body is stored in the activity's result. A network
 * error repeats the request once, guarded by the activity's flag.
 */
package com.galdarix.hairy.ui.accelerator;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.AccelerateShareInfoResponseModel;

class ShareInfoListener implements OnGetBinListener {
    public ShareInfoListener(AcceleratorActivity activity) {
        this.activity = activity;
    }

    final AcceleratorActivity activity;

    @Override
    public void onGetBinError(String str) {
        // The flag is set before the retry, so a second failure does not start another request.
        if (!activity.flag) {
            activity.flag = true;
            activity.toGetShareData();
        }
    }

    @Override
    public void onGet(int persent) {

    }

    @Override
    public void onGetFinish(String result) {
        AccelerateShareInfoResponseModel value = JsonUtil.fromJson(result, new ShareInfoTypeRef(this));
        if (value != null && value.body != null) {
            // A parse failure or a missing body keeps whatever result was stored before.
            activity.result = value.body;

        }
    }
}
