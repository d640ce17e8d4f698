/*
 * Captures the generic type HongLiResponseModel so that JsonUtil.fromJson in
 * HRFunRecordActivity$10 can build the dividend-change reply from JSON. It keeps a reference to
 * the listener that created it.
 */
package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.fund.HongLiResponseModel;

import org.codehaus.jackson.type.TypeReference;

class HRFunRecordActivity$10$1 extends TypeReference<HongLiResponseModel> {
    HRFunRecordActivity$10$1(HRFunRecordActivity$10 listener) {
        this.listener = listener;
    }
    final HRFunRecordActivity$10 listener;

    static {
        fixHelper.fixfunc(new int[]{4170, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
