/*
 * Captures LoginResponseModel by subclassing Jackson's TypeReference, so IUserImpl$1 can have
 * JsonUtil.fromJson parse a sign-in reply into that type; this$1 keeps the creating callback.
 */
package com.galdarix.hairy.datacenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.LoginResponseModel;

import org.codehaus.jackson.type.TypeReference;

class IUserImpl$1$1 extends TypeReference<LoginResponseModel> {
    IUserImpl$1 this$1;

    static {
        fixHelper.fixfunc(new int[]{3157, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    IUserImpl$1$1(IUserImpl$1 this$1) {
        this.this$1 = this$1;
    }
}
