/*
 * Wraps a supported-bank reply whose body is a SupportBankInfo. getInfo reads body.bankNames and
 * returns an empty string when either body or bankNames is null.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class SupportBankInfoModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public SupportBankInfo body;

    /** The names of the supported banks, "" before a reply. */
    public String getInfo() {
        // Checks body first, so reading bankNames never dereferences a null body.
        return body == null || body.bankNames == null ? "" : body.bankNames;
    }
    static {
        fixHelper.fixfunc(new int[]{2755, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
