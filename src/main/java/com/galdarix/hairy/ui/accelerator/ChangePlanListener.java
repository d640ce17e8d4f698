/*
 * Network callback for a plan change. A successful response is parsed into
 * AccelerateChangeMyPlanResponseModel, its selected bids go to the activity's adapter, and an HTML
 * summary of days, rate and benefit goes into tv_context. A transport error only shows a toast
 * asking the user to retry.
 */
package com.galdarix.hairy.ui.accelerator;

import android.text.Html;
import android.widget.Toast;

import java.math.BigDecimal;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.AccelerateChangeMyPlanResponseModel;

class ChangePlanListener implements OnGetBinListener {
    public ChangePlanListener(AcceleratorActivity activity) {
        this.activity = activity;
    }

    final AcceleratorActivity activity;

    @Override
    public void onGetBinError(String str) {
        // The error leaves the list and text as they were; only the toast appears.
        Util.showTip(activity.mthis, "获取数据失败,请重试!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onGet(int persent) {

    }

    @Override
    public void onGetFinish(String result) {
        // Parses the raw result with no decrypt step.
        AccelerateChangeMyPlanResponseModel value = JsonUtil.fromJson(result, new ChangePlanTypeRef(this));

        if (value != null) {
            // The text is refreshed only together with the list, when the body carries selected
            // bids.
            if (value.body != null && value.body.selectedInvest != null) {
                // toChangeData ignores an empty list, so an empty selection keeps the old rows
                // while the text below still changes.
                activity.adater.toChangeData(value.body.selectedInvest);
                // The rate becomes a whole percent that is truncated, not rounded: accRate 0.085
                // gives "0.085", which movePointRight(2) turns into 8.5 and intValue into "8".
                // Going through String.valueOf builds the BigDecimal from the printed decimal
                // rather than the binary double.
                String rate = new BigDecimal(String.valueOf(value.body.accRate)).movePointRight(2).intValue() + "";
                // &#37 and &#46 are the percent sign and the full stop written as character
                // references.
                activity.tv_context.setText(Html.fromHtml("<html><body><font color=\"#3D4449\" size=\"16\">成功邀请一人即可领取现金(以上投资额的</font>" +

                        "<font color=\"#ff6633\" size=\"16\">" + value.body.accDays + "天</font>" +

                        "<font color=\"#3D4449\" size=\"16\">年化收益</font>" +
                        "<font color=\"#ff6633\" size=\"16\">" + rate + "&#37</font>" +
                        "<font color=\"#3D4449\" size=\"16\">),约</font>" +
                        "<font color=\"#ff6633\" size=\"16\">" + value.body.accBenefit + "元</font>" +
                        "<font color=\"#3D4449\" size=\"16\">&#46</font></body></html>"));

            }

        }
    }
}
