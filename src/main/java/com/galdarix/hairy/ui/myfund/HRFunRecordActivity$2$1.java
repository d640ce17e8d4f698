/*
 * Captures the generic type MyFundDetailResponseModel so that JsonUtil.fromJson in
 * HRFunRecordActivity$2 can build the fund-detail reply. It keeps a reference to the listener that
 * created it.
 */
package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.fund.MyFundDetailResponseModel;

import org.codehaus.jackson.type.TypeReference;

class HRFunRecordActivity$2$1 extends TypeReference<MyFundDetailResponseModel> {
    HRFunRecordActivity$2$1(HRFunRecordActivity$2 listener) {
        this.listener = listener;
    }
    final HRFunRecordActivity$2 listener;

    static {
        fixHelper.fixfunc(new int[]{1706, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
