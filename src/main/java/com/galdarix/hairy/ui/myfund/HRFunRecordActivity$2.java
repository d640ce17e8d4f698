/*
 * Receives the fund-detail reply requested by changeTopData. When the reply parses with status 0,
 * its body replaces the activity's id model and initText redraws the header from it. A failed
 * request, a null parse or any other status leaves the header as it was.
 */
package com.galdarix.hairy.ui.myfund;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.fund.MyFundDetailResponseModel;

class HRFunRecordActivity$2 implements OnGetBinListener {
    HRFunRecordActivity$2(HRFunRecordActivity hRFunRecordActivity) {
        this.activity = hRFunRecordActivity;
    }
    final HRFunRecordActivity activity;

    public void onGetBinError(String errorMessage) {
    }

    public void onGet(int i) {
    }

    public void onGetFinish(String json) {
        MyFundDetailResponseModel result = JsonUtil.fromJson(json, new HRFunRecordActivity$2$1(this));
        if (result != null && result.status == 0) {
            activity.id = result.body;
            activity.initText();
            return;
        }
    }
}
