/*
 * Confirm handler for the dialog on the find-password page. It pushes a new
 * HRAccountActivationFragment onto that page's fragment manager, passing the account along in the
 * arguments.
 */
package com.galdarix.hairy.ui.login;

import android.os.Bundle;

import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.util.FragmentUtils;

/**
 * "Activate now" in the dialog about an account that is not activated: opens its activation
 * page.
 */
class AccountDialogCallback implements HRDialogFragment.ConfirmListener {

    private final HRFindPwdFragment fragment;
    private final String account;

    AccountDialogCallback(HRFindPwdFragment fragment, String account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onConfirm(String verifyKey) {
        HRAccountActivationFragment next = new HRAccountActivationFragment();
        Bundle args = new Bundle();
        // The activation page is given the account under the key "account".
        args.putString("account", account);
        next.setArguments(args);
        FragmentUtils.addFragment(fragment.getFragmentManager(), next);
    }
}
