/*
 * Captures the generic type RedeemInfoResponseModel so that JsonUtil.fromJson in
 * HRFunRecordActivity$9 can build the redeem-info reply. It keeps a reference to the listener that
 * created it.
 */
package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.fund.RedeemInfoResponseModel;

import org.codehaus.jackson.type.TypeReference;

class HRFunRecordActivity$9$1 extends TypeReference<RedeemInfoResponseModel> {
    HRFunRecordActivity$9$1(HRFunRecordActivity$9 listener) {
        this.listener = listener;
    }
    final HRFunRecordActivity$9 listener;

    static {
        fixHelper.fixfunc(new int[]{2102, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
