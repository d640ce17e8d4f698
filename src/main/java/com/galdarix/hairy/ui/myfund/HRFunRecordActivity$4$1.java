/*
 * Captures the generic type FundRecordResponseModel so that JsonUtil.fromJson in
 * HRFunRecordActivity$4 can build each page reply. It keeps a reference to the listener that
 * created it.
 */
package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.fund.FundRecordResponseModel;

import org.codehaus.jackson.type.TypeReference;

class HRFunRecordActivity$4$1 extends TypeReference<FundRecordResponseModel> {
    HRFunRecordActivity$4$1(HRFunRecordActivity$4 listener) {
        this.listener = listener;
    }
    final HRFunRecordActivity$4 listener;

    static {
        fixHelper.fixfunc(new int[]{3804, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
