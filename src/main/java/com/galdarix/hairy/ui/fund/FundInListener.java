/*
 * Handles the server's reply to the fund-in request. A status 0 reply carries a voucher number and
 * token that are passed to CashierActivity. A non-zero status shows the server message, an
 * unparsed reply shows a generic data error, and network errors are ignored.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Intent;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.FundInResponseModel;
import com.galdarix.hairy.ui.common.CashierActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;

class FundInListener implements OnGetBinListener {
    final FundInActivity activity;

    FundInListener(FundInActivity activity) {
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
        FundInResponseModel rm = JsonUtil.fromJson(json, new FundInTypeRef(this));
        if (rm != null) {
            if (rm.status == 0) {
                String orderId = rm.body.voucherNo;
                String flowMark = rm.body.ssoToken;
                // The token is also kept in preferences under "sstoken", in addition to going into
                // the intent extras.
                HRPreferencesHelper.getInstance().putString(
                        "sstoken", flowMark);
                Intent intent = new Intent(activity.mthis, CashierActivity.class);
                intent.putExtra("voucherNo", orderId);
                intent.putExtra("ssoToken", flowMark);
                intent.putExtra("type", "3");
                activity.startActivity(intent);
                // Finishing removes the amount form from the back stack, so leaving the cashier
                // does not return to it.
                activity.finish();
            } else {
                Util.showTip(activity.mthis, rm.message);
            }

        } else {
            Util.showTip(activity.mthis, "数据错误!");
        }
    }
}
