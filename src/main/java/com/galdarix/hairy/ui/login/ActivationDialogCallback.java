package com.galdarix.hairy.ui.login;

import android.os.Bundle;

import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.util.FragmentUtils;

/**
 * "Activate now" in the dialog about an account that is not activated: opens the activation
 * page for the account.
 */
class ActivationDialogCallback implements HRDialogFragment.ConfirmListener {

    private final HRLoginActivity activity;
    private final String userName;

    ActivationDialogCallback(HRLoginActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onConfirm(String verifyKey) {
        HRAccountActivationFragment fragment = new HRAccountActivationFragment();
        Bundle args = new Bundle();
        args.putString("account", userName);
        fragment.setArguments(args);
        FragmentUtils.addFragment(activity.getSupportFragmentManager(), fragment);
    }
}
