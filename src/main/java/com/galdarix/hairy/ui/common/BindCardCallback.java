/*
 * Handles the server reply to the bank-card bind request sent from RealNameVerify.onResult. On
 * status 0 it shows the activity's success toast, logs the seconds since the page's startTime,
 * then opens BindBankCardActivity and closes the verify page. A nonzero status shows the server
 * message. Transport errors and unparseable (null) replies give no feedback.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.ui.login.BindBankCardActivity;
import com.solvito.common.AutoTrackUtil;

class BindCardCallback implements OnGetBinListener {
    final RealNameVerify activity;

    BindCardCallback(RealNameVerify activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGetBinError(String msg) {
    }

    @Override
    public void onGet(int amount) {
    }

    @Override
    public void onGetFinish(String bt) {
        BaseResponseModel responseModel = JsonUtil.fromJson(bt, new VerifyBindType());
        if (responseModel != null && responseModel.status == 0) {
            activity.toast.show();
            activity.stopTime = System.currentTimeMillis();
            // The cast applies to the millisecond difference before the integer division, which
            // truncates: 12,345 ms gives 12.
            int temp = (int) (activity.stopTime - activity.startTime) / 1000;
            AutoTrackUtil.getInstance().sendLog(activity.mthis, "yoube_002", "", temp + "");
            Intent intent = new Intent(activity, BindBankCardActivity.class);
            intent.putExtra("isRegisterBindCard", false);
            intent.putExtra("singType", "1");
            activity.startActivity(intent);
            // Finishing removes the verify page, so Back from the card screen does not return to
            // it.
            activity.finish();
        } else if (responseModel != null) {
            Util.showTip(activity.mthis, responseModel.message, Toast.LENGTH_SHORT);
        }
    }
}
