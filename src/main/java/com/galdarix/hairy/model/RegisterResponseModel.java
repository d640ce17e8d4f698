/*
 * Wraps a registration reply, pairing the shared BaseResponseModel fields with a
 * RegisterResponseBody in body, which stays null until assigned. The explicit serialVersionUID
 * keeps the stream id fixed at 1.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class RegisterResponseModel extends BaseResponseModel implements
		Serializable {
    private static final long serialVersionUID = 1L;
    public RegisterResponseBody body;
    static {
        fixHelper.fixfunc(new int[]{2632, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
