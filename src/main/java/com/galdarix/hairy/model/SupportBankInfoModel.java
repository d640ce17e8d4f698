package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class SupportBankInfoModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The body type also extends BaseResponseModel, so the inherited fields exist on both objects.
     */
    public SupportBankInfo body;
    static {
        fixHelper.fixfunc(new int[]{2755, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
