/*
 * Handles the redeem-info reply requested by initInfo when the redeem button is tapped. A status 0
 * reply with a body opens HRFunBackActivity with the fund code and three share values. Any other
 * status shows the server message, and a failed request or a null parse does nothing.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.fund.RedeemInfoBodyModel;
import com.galdarix.hairy.model.fund.RedeemInfoResponseModel;

class HRFunRecordActivity$9 implements OnGetBinListener {
    HRFunRecordActivity$9(HRFunRecordActivity hRFunRecordActivity) {
        this.activity = hRFunRecordActivity;
    }
    final HRFunRecordActivity activity;

    public void onGetBinError(String errorMessage) {
    }

    public void onGet(int i) {
    }

    public void onGetFinish(String json) {
        RedeemInfoResponseModel redeemInfoResponseModel =
                JsonUtil.fromJson(json, new HRFunRecordActivity$9$1(this));
        if (redeemInfoResponseModel != null) {
            if (redeemInfoResponseModel.status == 0) {
                // Status 0 without a body does nothing and shows no message.
                RedeemInfoBodyModel redeemInfoBodyModel = redeemInfoResponseModel.body;
                if (redeemInfoBodyModel != null) {
                    Intent intents = new Intent(activity.mthis, HRFunBackActivity.class);
                    intents.putExtra("id", activity.id.fundCode);
                    // Each missing share value is sent as "0", so the "fen", "di" and "chi" extras
                    // are never null strings.
                    String fen = redeemInfoBodyModel.availableShare == null ? "0" : redeemInfoBodyModel.availableShare;
                    String di = redeemInfoBodyModel.minRedeemShare == null ? "0" : redeemInfoBodyModel.minRedeemShare;
                    String chi = redeemInfoBodyModel.minHoldShare == null ? "0" : redeemInfoBodyModel.minHoldShare;
                    intents.putExtra("fen", fen);
                    intents.putExtra("di", di);
                    intents.putExtra("chi", chi);
                    activity.startActivity(intents);
                }

            } else {
                Util.showTip(activity.mthis, redeemInfoResponseModel.message, Toast.LENGTH_SHORT);
            }
        }
    }
}
