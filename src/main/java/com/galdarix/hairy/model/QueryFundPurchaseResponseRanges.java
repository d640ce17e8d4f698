/*
 * Holds one range from a fund purchase reply as three strings: min, max and ratio. They stay as
 * received text, so callers parse them before doing any arithmetic.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public  class QueryFundPurchaseResponseRanges implements Serializable{
    public String min;
    public String max;
    public String ratio;
    static {
        fixHelper.fixfunc(new int[]{4367, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
