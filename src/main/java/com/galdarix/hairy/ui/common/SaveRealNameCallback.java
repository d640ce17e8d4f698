/*
 * Handles the reply to saving the typed real name and ID number. On status 0 it stores the name
 * under "realname", locks both input fields, sets scanFlag and starts the scanner through
 * toshiming. A nonzero status shows the server message. Transport errors and unparseable replies
 * do nothing.
 */
package com.galdarix.hairy.ui.common;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.util.HRPreferencesHelper;

class SaveRealNameCallback implements OnGetBinListener {
    final RealNameVerify activity;
    final String realName;

    SaveRealNameCallback(RealNameVerify activity, String s) {
        super();
        this.activity = activity;
        realName = s;
    }

    @Override
    public void onGetBinError(String msg) {
    }

    @Override
    public void onGet(int amount) {
    }

    @Override
    public void onGetFinish(String bt) {
        final BaseResponseModel responseModel = JsonUtil.fromJson(bt, new VerifySaveType());
        if (responseModel != null && responseModel.status == 0) {
            // The name is written to preferences only once the server accepts it.
            HRPreferencesHelper.getInstance().putString("realname", realName);
            // Disabling the fields keeps the accepted values from being edited while the scan
            // runs.
            activity.etRealName.setEnabled(false);
            activity.etIDNumber.setEnabled(false);
            activity.scanFlag = true;
            activity.toshiming();
        } else if (responseModel != null && responseModel.status != 0) {
            Util.showTip(activity.mthis, responseModel.message, Toast.LENGTH_SHORT);
        }
    }
}
