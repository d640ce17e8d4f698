/*
 * Wraps an add reply. The outcome lives in the fields inherited from BaseResponseModel, because
 * the TzjAddModel body has no fields of its own.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class TzjAddResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public TzjAddModel body;
    static {
        fixHelper.fixfunc(new int[]{4094, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
