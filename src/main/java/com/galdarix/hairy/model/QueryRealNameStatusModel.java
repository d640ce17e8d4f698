/*
 * Wraps a real-name status reply by adding a QueryRealNameStatusBody body to the BaseResponseModel
 * fields. Body stays null until something assigns it, so check it before reading.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * 查询实名认证状态
 */
public class QueryRealNameStatusModel extends BaseResponseModel implements Serializable {
    public QueryRealNameStatusBody body;
    static {
        fixHelper.fixfunc(new int[]{4595, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
