/*
 * Wraps the account reply, keeping BaseResponseModel's shared fields plus a TzjAccountBodyModel
 * body with the four amounts. Body is null until assigned.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class TzjAccountResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public TzjAccountBodyModel body;
    static {
        fixHelper.fixfunc(new int[]{4502, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
