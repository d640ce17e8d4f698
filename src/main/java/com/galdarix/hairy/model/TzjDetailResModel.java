/*
 * Wraps the detail reply, linking BaseResponseModel's shared fields to a TzjDetailBodyModel body
 * whose couponList carries the TzjItemInfoModel entries.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class TzjDetailResModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public TzjDetailBodyModel body;
    static {
        fixHelper.fixfunc(new int[]{4274, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
