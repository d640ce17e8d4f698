/*
 * Captures TzjAddResponseModel by subclassing Jackson's TypeReference, so IFavourableImpl$2 can
 * have JsonUtil.fromJson parse a coupon reply into that type; this$1 keeps the creating callback.
 */
package com.galdarix.hairy.datacenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.TzjAddResponseModel;

import org.codehaus.jackson.type.TypeReference;

class IFavourableImpl$2$1 extends TypeReference<TzjAddResponseModel> {
    IFavourableImpl$2 this$1;

    static {
        fixHelper.fixfunc(new int[]{4453, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    IFavourableImpl$2$1(IFavourableImpl$2 this$1) {
        this.this$1 = this$1;
    }
}
