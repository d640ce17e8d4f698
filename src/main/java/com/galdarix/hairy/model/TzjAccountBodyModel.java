/*
 * Holds four amount counts as ints: available, used, expired and about to expire. Each reads 0
 * until set, so a 0 can also mean the value was missing.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class TzjAccountBodyModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public int availableAmount;
    public int usedAmount;
    public int expiredAmount;
    public int willExpireAmount;
    static {
        fixHelper.fixfunc(new int[]{4282, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
