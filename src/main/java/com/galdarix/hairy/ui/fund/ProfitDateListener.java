/*
 * Fills the two date labels on the fund-in screen from the profit date in the server's reply.
 * Replies that fail to parse or carry a non-zero status leave the labels unchanged.
 */
package com.galdarix.hairy.ui.fund;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.TimeUtils;
import com.galdarix.hairy.model.ProfitDateResponseModel;

import java.util.Date;

class ProfitDateListener implements OnGetBinListener {
    final FundInActivity activity;

    ProfitDateListener(FundInActivity activity) {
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
        ProfitDateResponseModel pm = JsonUtil.fromJson(json,
                new ProfitDateTypeRef(this));
        if (pm != null && (pm.status == 0)) {
            String time = pm.body.profitDate;

            Date ds = TimeUtils.strToDate(time);
            // tv1 shows the profit date passed through TimeUtils.getNextDay with offset "-1", and
            // tv2 shows the profit date itself, both formatted as MM月dd日.
            activity.tv1.setText(TimeUtils.getNextDay(time,"-1","MM月dd日"));
            activity.tv2.setText(TimeUtils.dateToStr(ds, "MM月dd日"));
        }
    }
}
