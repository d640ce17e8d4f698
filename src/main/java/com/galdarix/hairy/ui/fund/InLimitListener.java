/*
 * Stores today's available transfer amount from the server into the activity's limit, which fundIn
 * checks against, and shows it as the amount field's hint.
 */
package com.galdarix.hairy.ui.fund;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.galdarix.hairy.model.InLimitResponseModel;

class InLimitListener implements OnGetBinListener {
    final FundInActivity activity;

    InLimitListener(FundInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetBinError(String errMsg) {
    }

    @Override
    public void onGet(int len) {
    }

    @Override
    public void onGetFinish(String json) {
        InLimitResponseModel pm = JsonUtil.fromJson(json, new InLimitTypeRef(
                this));
        if (pm != null && (pm.status == 0) && pm.body != null) {
            // A missing amount becomes "-2". Only values above -1 set a hint, so "-2" leaves the
            // hint unchanged and fundIn skips the limit check, while "0" still shows a hint.
            activity.limit = pm.body.avalAmount == null ? "-2":pm.body.avalAmount;
            if (StringUtils.toDouble(activity.limit) > -1) {
                activity.etAmount.setHint("今日最多可转入" + StringUtils.formatThousandS(activity.limit) + "元");
            }
        }
    }
}
