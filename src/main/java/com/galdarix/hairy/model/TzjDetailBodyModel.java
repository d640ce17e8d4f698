/*
 * Holds the detail list as an ArrayList of TzjItemInfoModel entries. couponList is null, not
 * empty, until assigned, so guard it before iterating or taking its size.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class TzjDetailBodyModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<TzjItemInfoModel> couponList;//优惠券列表明细
    static {
        fixHelper.fixfunc(new int[]{1547, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
