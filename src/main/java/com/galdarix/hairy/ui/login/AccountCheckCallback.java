/*
 * Follows a successful account check on the activation page. It asks the fragment to send the
 * activation code for the user name given when the check started.
 */
package com.galdarix.hairy.ui.login;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The account may be activated: its activation code is requested.
 */
class AccountCheckCallback extends BaseCallBack<Object> {

    private final HRAccountActivationFragment fragment;
    private final String userName;

    AccountCheckCallback(HRAccountActivationFragment fragment, Context context, LoadingDialog dialog, String userName) {
        super(context, dialog);
        this.fragment = fragment;
        this.userName = userName;
    }

    @Override
    protected void onSuccess(Object body) {
        // Skipped once the fragment is detached, so no code is requested for a page that is gone.
        if (fragment.isAdded()) {
            fragment.sendActivationCode(userName);
        }
    }
}
