/*
 * Holds one friend entry in an acceleration list: ids, names and a product name as strings, plus
 * accelerationRate as a double that reads 0.0 until set.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class TodayAccelerateFriendItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String hryId;
    public String acceleratorName;
    public String loginName;
    public String productName;
    public double accelerationRate;
    static {
        fixHelper.fixfunc(new int[]{4775, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
