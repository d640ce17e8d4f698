/*
 * Subclasses Jackson's TypeReference so the generic target AccountStatusResponseModel survives
 * erasure for deserialization, and keeps the SilentAccountListener given to its constructor in a
 * package-visible field.
 */
package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.AccountStatusResponseModel;

import org.codehaus.jackson.type.TypeReference;

class AccountStatusTypeReference extends TypeReference<AccountStatusResponseModel> {

    SilentAccountListener listener;

    static {
        fixHelper.fixfunc(new int[]{3443, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AccountStatusTypeReference(SilentAccountListener listener) {
        this.listener = listener;
    }


}
