/*
 * Captures LcjDetailsResponseModel by subclassing Jackson's TypeReference, so IFavourableImpl$3
 * can have JsonUtil.fromJson parse a detail page into that type; this$1 keeps the creating
 * callback.
 */
package com.galdarix.hairy.datacenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.LcjDetailsResponseModel;

import org.codehaus.jackson.type.TypeReference;

class IFavourableImpl$3$1 extends TypeReference<LcjDetailsResponseModel> {
    IFavourableImpl$3 this$1;

    static {
        fixHelper.fixfunc(new int[]{1670, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    IFavourableImpl$3$1(IFavourableImpl$3 this$1) {
        this.this$1 = this$1;
    }
}
