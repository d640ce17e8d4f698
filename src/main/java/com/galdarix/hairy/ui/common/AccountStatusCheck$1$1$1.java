/*
 * Jackson TypeReference that keeps the generic type AccountStatusResponseModel for
 * JsonUtil.fromJson in AccountStatusCheck$1$1.onGetFinish, so the status reply parses into that
 * model. It also holds the listener that created it.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.AccountStatusResponseModel;

import org.codehaus.jackson.type.TypeReference;

class AccountStatusCheck$1$1$1 extends TypeReference<AccountStatusResponseModel> {
    AccountStatusCheck$1$1 this$1;

    static {
        fixHelper.fixfunc(new int[]{1665, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AccountStatusCheck$1$1$1(AccountStatusCheck$1$1 outer) { this$1 = outer; }
}
