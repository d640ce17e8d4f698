/*
 * Pairs the BaseResponseModel fields with a QueryYmBankValitionBody body. A null body gives no
 * supported value, so check body first.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class QueryYmBankValitionModel extends BaseResponseModel {
    public QueryYmBankValitionBody body;
    static {
        fixHelper.fixfunc(new int[]{4610, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
