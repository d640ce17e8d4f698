/*
 * Copies the auth key from the server into RealNameVerify.authKey, which toshiming later passes to
 * the scanner. A nonzero status shows the server message. Transport errors and unparseable replies
 * leave authKey unchanged, so a scan started then gets whatever it holds, null at first.
 */
package com.galdarix.hairy.ui.common;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.GetUbeeAuthKeyModel;

class VerifyAuthKeyCallback implements OnGetBinListener {
    final RealNameVerify activity;

    VerifyAuthKeyCallback(RealNameVerify activity) {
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
        GetUbeeAuthKeyModel responseModel = JsonUtil.fromJson(bt, new VerifyAuthKeyType());
        if (responseModel != null && responseModel.status == 0) {
            activity.authKey = responseModel.body.authKey;
        } else if (responseModel != null && responseModel.status != 0) {
            Util.showTip(activity.mthis, responseModel.message, Toast.LENGTH_SHORT);
        }
    }
}
