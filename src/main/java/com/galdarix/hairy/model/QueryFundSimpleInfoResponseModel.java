/*
 * Wraps a fund info reply: the shared fields come from BaseResponseModel, and the fund data sits
 * in body, which stays null until assigned.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class QueryFundSimpleInfoResponseModel extends BaseResponseModel {
    public QueryFundSimpleInfoResponseBody body;
    static {
        fixHelper.fixfunc(new int[]{4432, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
