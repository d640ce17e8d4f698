/*
 * Has no instance fields, so as a reply body it carries no data; it is simply either present or
 * null.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class TzjAddModel implements Serializable {
    private static final long serialVersionUID = 1L;
    static {
        fixHelper.fixfunc(new int[]{1666, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
