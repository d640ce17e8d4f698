/*
 * Adds no fields to BaseResponseModel, so it exposes only the shared reply fields.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class ScratchTicketModel extends BaseResponseModel {
    static {
        fixHelper.fixfunc(new int[]{3964, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
