/*
 * Holds one friend entry not yet accelerated, identified only by the loginName and hryId strings,
 * both null until set. TodayAccelerateFriendItem carries the same two ids.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class UnAcceleratedItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String loginName;
    public String hryId;
    static {
        fixHelper.fixfunc(new int[]{3935, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
