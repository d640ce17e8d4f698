/*
 * Handles the reply to the account-status request that AccountStatusCheck$1 starts once the user
 * has signed in. A successful reply is merged into the user entity that HRDBManager keeps; the
 * entity is saved and then passed to AccountStatusCheck's routing through access$000. Transport
 * errors and refused replies only show a short toast on the activity held by the outer callback. A
 * reply that cannot be parsed does nothing at all, and none of these failure paths calls the
 * pending check callback.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.Toast;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.AccountStatusBodyModel;
import com.galdarix.hairy.model.AccountStatusResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;

class AccountStatusCheck$1$1 implements OnGetBinListener {
    AccountStatusCheck$1 this$0;

    static {
        fixHelper.fixfunc(new int[]{4147, 4148, 4149, 4150});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AccountStatusCheck$1$1(AccountStatusCheck$1 outer) { this$0 = outer; }

    /**
     * Progress codes are ignored; only the finish and error calls act.
     */
    @Override
    public void onGet(int userStatus) {
    }

    @Override
    public void onGetBinError(String error) {
        Util.showTip(this$0.val$activity, error, Toast.LENGTH_SHORT);
    }

    /**
     * The routing reads realNameStatus, bindPhone and bankCardCount of the stored account info:
     * they are brought up to date from the status reply (bindPhone null while no phone is bound)
     * and saved before AccountStatusCheck routes. A refused reply shows its message.
     */
    @Override
    public void onGetFinish(String msg) {
        AccountStatusResponseModel response = JsonUtil.fromJson(msg, new AccountStatusCheck$1$1$1(this));
        // A reply that cannot be parsed returns silently, with no toast and no routing.
        if (response == null) {
            return;
        }
        // Only status 0 with a body counts as success; any other reply shows the server's message.
        if (response.status != 0 || response.body == null) {
            Util.showTip(this$0.val$activity, response.message, Toast.LENGTH_SHORT);
            return;
        }
        AccountStatusBodyModel status = response.body;
        // Only these four fields of the stored entity are overwritten; every other field keeps its
        // saved value.
        GetAccountInfoBodyModel account = HRDBManager.shareManager().getUserEntity();
        account.realNameStatus = status.realNameStatus;
        account.isNameauthorized = status.isNameauthorized;
        // Comparing from the literal side makes a null isPhoneBound count as not bound. For
        // example, "1" with a phone copies the phone, while "0" or null gives null.
        account.bindPhone = "1".equals(status.isPhoneBound) ? status.phone : null;
        try {
            // "2" gives 2. Null, empty or non-numeric text makes Long.parseLong throw
            // NumberFormatException, so the count falls back to 0 and the routing sees no card.
            account.bankCardCount = Long.parseLong(status.ymBankCardCnt);
        } catch (NumberFormatException e) {
            account.bankCardCount = 0;
        }
        // The entity is saved before routing, so the stored entity matches the one the routing
        // decides on.
        HRDBManager.shareManager().saveUserEntity(account);
        AccountStatusCheck.access$000(this$0.val$activity, account);
    }
}
