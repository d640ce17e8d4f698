/*
 * Captures TzjAccountResponseModel by subclassing Jackson's TypeReference, so IFavourableImpl$1
 * can have JsonUtil.fromJson parse an account reply into that type; this$1 keeps the creating
 * callback.
 */
package com.galdarix.hairy.datacenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.TzjAccountResponseModel;

import org.codehaus.jackson.type.TypeReference;

class IFavourableImpl$1$1 extends TypeReference<TzjAccountResponseModel> {
    IFavourableImpl$1 this$1;

    static {
        fixHelper.fixfunc(new int[]{2749, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    IFavourableImpl$1$1(IFavourableImpl$1 this$1) {
        this.this$1 = this$1;
    }
}
