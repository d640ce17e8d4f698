/*
 * Handles the reply to the account check that FundInActivity.checkUserInfo sends after an ID scan
 * is saved. A parsed reply with status 0 copies the verification and account fields into the
 * activity's shared body. It then shows the activity's toast and pushes the updated body to
 * UserData and the database, so the next tap on btnOk sees the new realNameStatus. A non-zero
 * status shows the server message. An unparsed reply and network errors are ignored.
 */
package com.galdarix.hairy.ui.fund;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.datacenter.UserData;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.AccountStatusBodyModel;
import com.galdarix.hairy.model.AccountStatusResponseModel;

class AccountStatusListener implements OnGetBinListener {
    final FundInActivity activity;

    AccountStatusListener(FundInActivity activity) {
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
        AccountStatusResponseModel responseModel = JsonUtil.fromJson(json, new AccountStatusTypeRef(this));
        if (responseModel != null) {
            if (responseModel.status == 0) {
                AccountStatusBodyModel body = responseModel.body;
                // Both bodies must exist. The activity's body comes from the database and may be
                // null. Fields are copied into it rather than replacing it, so stored fields this
                // reply does not carry keep their values.
                if (activity.body != null && body != null) {
                    activity.body.realNameStatus = body.realNameStatus;
                    activity.body.idCardExpireDate = body.idCardExpireDate;
                    activity.body.verifyFailReason = body.verifyFailReason;
                    activity.body.verifyFailCount = body.verifyFailCount;
                    activity.body.hasYmFundAcct = body.hasYmFundAcct;
                    activity.body.ymBankCardCnt = body.ymBankCardCnt;
                    activity.body.riskGrade = body.riskGrade;
                    // An empty marketVal is skipped so it cannot overwrite the stored value.
                    if (!StringUtils.isEmpty(body.marketVal)) {
                        activity.body.marketVal = body.marketVal;
                    }
                    activity.toast.show();
                    UserData.initUser(activity.body);
                    HRDBManager.shareManager().saveUserEntity(activity.body);
                }
            } else {
                Util.showTip(activity.mthis, responseModel.message);
            }
        }

    }
}
