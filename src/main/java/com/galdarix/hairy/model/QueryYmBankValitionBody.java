/*
 * Holds a single yes-or-no answer in supported, which is false until set, so an unfilled body
 * reads as not supported.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class QueryYmBankValitionBody implements Serializable {
    public boolean supported;
    static {
        fixHelper.fixfunc(new int[]{2465, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
