/*
 * Holds the token and auth strings that a registration reply returns; both are null until
 * assigned. serialVersionUID pins the serialization version id at 1.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class RegisterResponseBody implements Serializable {
    private static final long serialVersionUID = 1L;

    public String token;
    public String auth;
    static {
        fixHelper.fixfunc(new int[]{3918, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
